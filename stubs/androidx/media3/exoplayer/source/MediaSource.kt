// Stand-in for androidx.media3 exoplayer (an AAR, not served as a jar): a media item bound to the source it is read from.
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem

interface MediaSource {
    val mediaItem: MediaItem
}
