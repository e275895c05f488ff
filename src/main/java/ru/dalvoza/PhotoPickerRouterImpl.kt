/*
 * Opens ChoosePhotoActivity in camera or gallery mode and reads the chosen photo back from the
 * result.
 */
package ru.dalvoza

import android.content.Context
import android.content.Intent
import java.io.File
import ru.dalvoza.presentation.ChoosePhotoActivity
import ru.dalvoza.presentation.ChoosePhotoFragment

class PhotoPickerRouterImpl(
    private val context: Context,
) : PhotoPickerRouter {
    override fun createCameraIntent(): Intent {
        return ChoosePhotoActivity.createIntent(context, ChoosePhotoFragment.Source.CAMERA)
    }

    override fun createGalleryIntent(): Intent {
        return ChoosePhotoActivity.createIntent(context, ChoosePhotoFragment.Source.GALLERY)
    }

    override fun getFileFromResult(intent: Intent?): File? {
        // Yields null for a null intent, a missing "extra.FILE" extra, or an extra that is not a
        // File.
        return intent?.getSerializableExtra("extra.FILE") as? File
    }
}
