/*
 * Maps each kind of uploadable media to the app label, model name and field sent at registration.
 */
package ru.dalvoza.data.mediafileupload

sealed class MediaFileType(
    val appLabel: String,
    val modelName: String,
    val field: String
) {
    data object ReclamationImage : MediaFileType("reclamations", "ReclamationImage", "image")
}
