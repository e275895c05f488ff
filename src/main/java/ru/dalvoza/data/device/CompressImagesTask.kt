/*
 * Copies each picked content URI into its destination file as a subsampled, EXIF-rotated JPEG. It
 * returns the destinations minus those whose URI could not be opened. uris and destinations are
 * parallel, so index i of one belongs to index i of the other.
 */
package ru.dalvoza.data.device

import android.graphics.BitmapFactory
import android.net.Uri
import android.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Compresses images on background thread, then removes destinations which corresponds to
 * unavailable image URIs.
 */
internal class CompressImagesTask(
    private val uris: ArrayList<Uri?>,
    private val picker: MediaFilePicker,
    private val destinations: ArrayList<File>
) : Callable<ArrayList<File>> {

    override fun call(): ArrayList<File> {
        val uriCount = uris.size
        // Walks from the end, so removeAt(i) only shifts entries that were already handled.
        for (i in uriCount - 1 downTo 0) {
            // Each URI is opened twice, first as a stream for EXIF and then as a file descriptor,
            // because decodeSampled reads its source twice.
            val orientationFetchStream = try {
                picker.activity.contentResolver.openInputStream(uris[i]!!)!!
            } catch (e: FileNotFoundException) {
                destinations.removeAt(i)
                continue
            }
            val orientation = try {
                // An unreadable EXIF block yields -1, which skips rotation below.
                orientationFetchStream.use { BitmapUtils.getExifRotation(ExifInterface(it)) }
            } catch (e: IOException) {
                -1
            }
            try {
                val pfd = picker.activity.contentResolver.openFileDescriptor(uris[i]!!, "r")
                val fDesc = pfd?.fileDescriptor
                // A null descriptor throws IllegalStateException, which is not caught here and
                // fails the whole Single.
                checkNotNull(fDesc)
                val bitmap = try {
                    BitmapUtils.decodeSampled {
                        BitmapFactory.decodeFileDescriptor(fDesc, null, it)
                    }
                } finally {
                    // Closed in finally so the descriptor is released even when decoding throws.
                    pfd?.close()
                }
                val rotatedBitmap =
                    if (orientation > 0) BitmapUtils.rotateBitmap(bitmap, orientation.toFloat())
                    else bitmap
                BitmapUtils.saveBitmap(rotatedBitmap, destinations[i])
                rotatedBitmap.recycle()
            } catch (e: FileNotFoundException) {
                destinations.removeAt(i)
            }
        }
        // Returns the same list instance it was given, now trimmed.
        return destinations
    }
}
