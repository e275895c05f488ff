/*
 * Reads photo positions from Intents and builds preview fragments.
 */
package ru.dalvoza

import android.content.Intent
import android.os.Bundle
import ru.dalvoza.presentation.photo.PreviewPhotoFragment

class PhotoPreviewRouterImpl : PhotoPreviewRouter {
    override fun getPhotoPosition(intent: Intent?): Int? {
        // Null only when the intent is null; a missing extra gives 0.
        return intent?.getIntExtra("POSITION", 0)
    }

    override fun createPhotoPreviewFragment(position: Int, photos: List<Photo>): PreviewPhotoFragment {
        return PreviewPhotoFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                // Copied into an ArrayList because the Bundle method accepts only that type.
                putParcelableArrayList("photos", ArrayList(photos))
                putInt("position", position)
            }
        }
    }
}
