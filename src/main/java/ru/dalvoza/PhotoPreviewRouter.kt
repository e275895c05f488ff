/*
 * Declares reading a photo position from an Intent and building the preview screen for a photo
 * list.
 */
package ru.dalvoza

import android.content.Intent
import ru.dalvoza.presentation.photo.PreviewPhotoFragment

interface PhotoPreviewRouter {
    fun getPhotoPosition(intent: Intent?): Int?

    fun createPhotoPreviewFragment(position: Int, photos: List<Photo>): PreviewPhotoFragment
}
