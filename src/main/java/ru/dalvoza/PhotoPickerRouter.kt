/*
 * Builds photo-picker intents and reads the picked file from results.
 */
package ru.dalvoza

import android.content.Intent
import java.io.File

interface PhotoPickerRouter {
    fun createCameraIntent(): Intent
    fun createGalleryIntent(): Intent
    fun getFileFromResult(intent: Intent?): File?
}
