package app.cachekey

import coil.request.Options
import java.io.File

/**
 * A [Keyer] that maps [File] objects to their file path and optionally
 * last modified timestamp.
 */
internal class FileCacheKeyer(
    private val useLastModified: Boolean
) : Keyer<File> {

    override fun key(t: File, options: Options): String? {
        // With lastModified on, an edited file at the same path gets a new key, e.g. "/x.png:42".
        return if (useLastModified) "${t.path}:${t.lastModified()}" else t.path
    }
}
