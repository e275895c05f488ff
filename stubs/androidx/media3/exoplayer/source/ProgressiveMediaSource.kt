// Stand-in for androidx.media3 exoplayer (an AAR, not served as a jar): a progressive-download media source.
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource

class ProgressiveMediaSource(
    override val mediaItem: MediaItem,
    val dataSourceFactory: DataSource.Factory,
) : MediaSource {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource =
            ProgressiveMediaSource(mediaItem, dataSourceFactory)
    }
}
