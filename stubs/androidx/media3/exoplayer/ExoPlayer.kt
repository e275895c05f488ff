// Stand-in for androidx.media3 exoplayer (an AAR, not served as a jar): a player that decodes nothing but keeps and reports its state.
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
