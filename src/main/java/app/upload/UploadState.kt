/*
 * Upload states: integer progress, success with per-file results, or an error with its cause.
 */
package app.upload

sealed class UploadState {

    data class Progress(val value: Int) : UploadState()

    data class Success(
        val uploadedFiles: List<MediaFileUploadResult>
    ) : UploadState()

    data class Error(
        val error: Throwable
    ) : UploadState()
}
