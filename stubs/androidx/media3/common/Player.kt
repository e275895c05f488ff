// Stand-in for androidx.media3 common (an AAR, not served as a jar): the player interface and its listener.
package androidx.media3.common

interface Player {

    /**
     * Only some of media3's Listener callbacks are declared here; others, such as onEvents and
     * onPositionDiscontinuity, are absent.
     */
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onIsLoadingChanged(isLoading: Boolean) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onRepeatModeChanged(repeatMode: Int) {}
        fun onVolumeChanged(volume: Float) {}
        fun onPlayerError(error: PlaybackException) {}
    }

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun setMediaItems(mediaItems: List<MediaItem>)
    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(positionMs: Long)

    val playbackState: Int
    val isPlaying: Boolean
    val isLoading: Boolean
    var playWhenReady: Boolean
    var repeatMode: Int
    var volume: Float
    val duration: Long
    val currentPosition: Long

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4

        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2

        const val PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1
    }
}
