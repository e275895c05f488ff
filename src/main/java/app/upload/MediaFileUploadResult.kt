/*
 * An identifier given to an uploaded media file, paired with that file's path.
 */
package app.upload

data class MediaFileUploadResult(
    val id: String,
    val filePath: String
)
