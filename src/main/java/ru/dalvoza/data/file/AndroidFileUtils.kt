package ru.dalvoza.data.file

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * Files for media that the camera captures or the user picks.
 */
object AndroidFileUtils {

    enum class MediaType(val prefix: String, val suffix: String, val directory: String) {
        PHOTO("IMG_", ".jpg", Environment.DIRECTORY_PICTURES),
        VIDEO("VID_", ".mp4", Environment.DIRECTORY_MOVIES),
    }

    /**
     * A new empty file of [type]: in the app's own files, or in the shared media folder when [external].
     */
    @Throws(IOException::class)
    fun createMediaFile(context: Context, type: MediaType, external: Boolean): File {
        val directory =
            if (external) Environment.getExternalStoragePublicDirectory(type.directory)
            else File(context.filesDir, type.directory)
        if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Can't create $directory")
        return File.createTempFile(type.prefix + System.currentTimeMillis() + "_", type.suffix, directory)
    }
}
