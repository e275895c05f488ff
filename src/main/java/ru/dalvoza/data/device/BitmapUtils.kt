/*
 * Decodes images with power-of-two subsampling, rotates them by an EXIF-derived angle and writes
 * them back as JPEG files. Callers run decodeSampled, then getExifRotation, then rotateBitmap only
 * when the angle is positive, and finally saveBitmap.
 */
package ru.dalvoza.data.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal object BitmapUtils {

    /**
     * Side length above which decodeSampled starts subsampling.
     */
    private const val MAX_DIMENSION = 2048
    private const val IMAGE_QUALITY = 85

    /**
     * Decodes bitmap from stream with subsampling in order to prevent OOM exceptions.
     *
     * @param decoder Actual decode algorithm.
     */
    fun decodeSampled(decoder: (BitmapFactory.Options) -> Bitmap?): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Bounds-only pass that fills outWidth and outHeight. The decoder runs twice, so it must
        // be able to read its source again.
        decoder(options)

        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > MAX_DIMENSION || width > MAX_DIMENSION) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles only while both halves still reach MAX_DIMENSION. For a 9000x6000 image the
            // halves are 4500 and 3000, giving a sample size of 2; then 3000/2=1500 ends the loop,
            // so it decodes at about 4500x3000.
            while (halfHeight / inSampleSize >= MAX_DIMENSION &&
                halfWidth / inSampleSize >= MAX_DIMENSION
            ) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize

        options.inJustDecodeBounds = false
        return decoder(options)!!
    }

    /**
     * Extracts photo rotation from EXIF metadata, or -1 if the orientation is unknown.
     */
    fun getExifRotation(exifInterface: ExifInterface): Int =
        // EXIF orientation values: 1 normal, 3 rotated by 180, 6 rotated by 90, 8 rotated by 270
        when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            1 -> 0
            3 -> 180
            6 -> 90
            8 -> 270
            else -> -1
        }

    fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Float): Bitmap {
        // Returns a new bitmap and leaves the input for the caller to recycle.
        val matrix = Matrix().apply { postRotate(rotationDegrees) }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    fun saveBitmap(bitmap: Bitmap, file: File) {
        try {
            // use closes the stream even if compress throws. A FileNotFoundException on opening
            // leaves the file unwritten and returns normally.
            FileOutputStream(file).use { stream ->
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    IMAGE_QUALITY,
                    stream
                )
            }
        } catch (e: FileNotFoundException) {
        }
    }
}
