/*
 * Turns text into barcode and QR bitmaps with ZXing's MultiFormatWriter, and groups barcode
 * characters for display. Each bitmap builder encodes into a bit matrix and paints the set bits
 * black. Any encoding exception is caught and passed to CrashReporter.logError.
 * createBarcodeBitmap returns null when content is null or encoding fails, while createQrBitmap
 * returns a 1x1 bitmap in both cases.
 */
package ru.dalvoza.util.barcodes

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import qd.CrashReporter
import ru.dalvoza.domain.promotion.BarcodeEncodingType

object BarcodeImages {
    @JvmStatic
    fun createBarcodeBitmap(content: String?, width: Int, height: Int,
                            barcodeType : BarcodeEncodingType) = content?.let {
        try {
            val writer = MultiFormatWriter()

            // The when is an expression over the enum, so it must cover every value; a new
            // BarcodeEncodingType will not compile until it gets a format here.
            val barcodeFormat = when(barcodeType) {
                BarcodeEncodingType.CODE_EAN_13 -> BarcodeFormat.EAN_13
                BarcodeEncodingType.CODE_128 -> BarcodeFormat.CODE_128
            }

            // The matrix can be larger than the requested size, so its own width and height set
            // the size of the pixel array and the bitmap below.
            val result = writer.encode(content, barcodeFormat, width, height)
            val codeWidth = result.width
            val codeHeight = result.height

            val pixels = IntArray(codeWidth * codeHeight)

            for (y in 0 until codeHeight) {
                val offset = y * codeWidth
                for (x in 0 until codeWidth) {
                    // The index is row-major and matches the stride of codeWidth passed to
                    // setPixels.
                    pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888)
                .apply { setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight) }
        } catch (e: Exception) {
            CrashReporter.logError(e)
            null
        }
    }

    // Splits the code into groups of three; a shorter tail is appended to the previous group.
    @JvmStatic
    fun formatBarcodeString(barcode : String) : String =
        if (barcode.isBlank()) barcode
        else {
            // Example: "1234567" is chunked into "123", "456" and "7", and the short tail joins
            // the previous group, giving "123 4567". A two-character code has no previous group,
            // so it stays "12".
            val split = barcode.asSequence()
                .chunked(3)
                .map {it.joinToString(separator = "") }
                .let {
                    val result = mutableListOf<String>()
                    for (i in it) {
                        if (i.length < 3 && result.isNotEmpty()) {
                            result[result.lastIndex] = (result[result.lastIndex]) + i
                        } else {
                            result.add(i)
                        }
                    }
                    result
                }
            split.joinToString(separator = " ")
        }

    @JvmStatic
    fun createQrBitmap(width: Int, height: Int, content: String?) = content?.let {
        try {
            val writer = MultiFormatWriter()

            // A margin of 0 asks ZXing not to add a quiet zone around the code.
            val result = writer.encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 0))

            // Unset modules become transparent rather than white, so whatever is drawn underneath
            // shows through.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444).also {  bitmap ->
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        result.get(x, y).let {
                            bitmap.setPixel(x, y, if (it) Color.BLACK else Color.TRANSPARENT)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.logError(e)
            null
        }
    } ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
}
