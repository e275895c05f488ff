// Stand-in for androidx.media3 exoplayer: prepare loads nothing; as a real player, it buffers at once and reports ready
// later, from its application looper (the looper of the thread that built it), so listeners added after prepare() hear it.
// Play and pause toggle isPlaying, position runs on the clock while playing.
package androidx.media3.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource
import java.util.concurrent.CopyOnWriteArrayList

internal class ExoPlayerImpl(val context: Context) : ExoPlayer {

    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private var mediaItems: List<MediaItem> = emptyList()
    private var released = false

    /** The application looper's handler: state changes after prepare() are reported on it, as a real player does. */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    /** Position when playing last started or stopped, and the clock time it started at (while playing). */
    private var basePositionMs = 0L
    private var playingSinceMs = -1L

    override var playbackState: Int = Player.STATE_IDLE
        private set

    override val isPlaying: Boolean
        get() = playWhenReady && playbackState == Player.STATE_READY

    override var isLoading: Boolean = false
        private set

    override var playWhenReady: Boolean = false
        set(value) {
            if (field == value) return
            update { field = value }
            listeners.forEach { it.onPlayWhenReadyChanged(value, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) }
        }

    override var repeatMode: Int = Player.REPEAT_MODE_OFF
        set(value) {
            if (field == value) return
            field = value
            listeners.forEach { it.onRepeatModeChanged(value) }
        }

    override var volume: Float = 1f
        set(value) {
            val clamped = value.coerceIn(0f, 1f)
            if (field == clamped) return
            field = clamped
            listeners.forEach { it.onVolumeChanged(clamped) }
        }

    /** Nothing is decoded, so the length of the media stays unknown. */
    override val duration: Long
        get() = TIME_UNSET

    override val currentPosition: Long
        get() = if (playingSinceMs < 0) basePositionMs else basePositionMs + (SystemClock.elapsedRealtime() - playingSinceMs)

    override fun addListener(listener: Player.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        this.mediaItems = mediaItems.toList()
        seekTo(0)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        setMediaItems(listOf(mediaItem))
    }

    override fun setMediaSources(mediaSources: List<MediaSource>) {
        setMediaItems(mediaSources.map { it.mediaItem })
    }

    /** Nothing is fetched: with media the player buffers and loads at once, and is ready (loading stopped) on the looper's next turn. */
    override fun prepare() {
        if (released || playbackState != Player.STATE_IDLE) return
        if (mediaItems.isEmpty()) {
            setState(Player.STATE_ENDED)
            return
        }
        setState(Player.STATE_BUFFERING)
        setLoading(true)
        handler.post {
            if (released || playbackState != Player.STATE_BUFFERING) return@post
            setLoading(false)
            setState(Player.STATE_READY)
        }
    }

    private fun setLoading(loading: Boolean) {
        if (isLoading == loading) return
        isLoading = loading
        listeners.forEach { it.onIsLoadingChanged(loading) }
    }

    override fun play() {
        playWhenReady = true
    }

    override fun pause() {
        playWhenReady = false
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
        setLoading(false)
        setState(Player.STATE_IDLE)
    }

    override fun release() {
        stop()
        released = true
        listeners.clear()
    }

    override fun seekTo(positionMs: Long) {
        basePositionMs = positionMs.coerceAtLeast(0)
        if (playingSinceMs >= 0) playingSinceMs = SystemClock.elapsedRealtime()
    }

    private fun setState(state: Int) {
        if (playbackState == state) return
        update { playbackState = state }
        listeners.forEach { it.onPlaybackStateChanged(state) }
    }

    /** Applies a change and reports isPlaying to listeners if it changed, keeping the position clock in step. */
    private inline fun update(change: () -> Unit) {
        val wasPlaying = isPlaying
        change()
        val nowPlaying = isPlaying
        if (wasPlaying == nowPlaying) return
        if (nowPlaying) {
            playingSinceMs = SystemClock.elapsedRealtime()
        } else {
            basePositionMs = currentPosition
            playingSinceMs = -1L
        }
        listeners.forEach { it.onIsPlayingChanged(nowPlaying) }
    }

    private companion object {
        const val TIME_UNSET = Long.MIN_VALUE + 1
    }
}
