/*
 * Closed set of image sources for upload, each identified by a file path.
 */
package app.upload

sealed interface ReclamationImageSource {

    val filePath: String

    data class ReclamationImage(
        override val filePath: String
    ) : ReclamationImageSource
}
