/*
 * Uploads images and reports progress, success or failure through a flow of states.
 */
package app.upload

import kotlinx.coroutines.flow.Flow

interface MediaUploader {

    fun upload(files: List<ReclamationImageSource>): Flow<UploadState>
}
