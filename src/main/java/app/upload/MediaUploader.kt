package app.upload

import kotlinx.coroutines.flow.Flow as r_2

interface MediaUploader {

    /**
     * Reports the upload of every given file as UploadState values.
     */
    fun upload(files: List<ReclamationImageSource>): r_2<UploadState>
}
