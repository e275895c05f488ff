// Stand-in for androidx.media3 common (an AAR, not served as a jar): a media item is the URI it plays.
package androidx.media3.common

import android.net.Uri

class MediaItem private constructor(val uri: Uri) {

    override fun equals(other: Any?): Boolean = other is MediaItem && other.uri == uri

    override fun hashCode(): Int = uri.hashCode()

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)

        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(Uri.parse(uri))
    }
}
