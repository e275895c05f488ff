// Stand-in for androidx.media3 exoplayer: media3 is served as AARs, but a real player under Robolectric plays no media here (the stories' videos are links to no server, and Robolectric has no video codecs), so this player decodes nothing but keeps and reports its state as a real one does.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource

interface ExoPlayer : Player {

    fun setMediaSources(mediaSources: List<MediaSource>)

    class Builder(private val context: Context) {
        fun build(): ExoPlayer = ExoPlayerImpl(context)
    }
}
