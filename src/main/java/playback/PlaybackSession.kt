package playback

import ru.dalvoza.presentation.video.AppPlayerStoreImpl

/**
 * The video playback of one screen: its players are kept in the app's player store under key.
 */
class PlaybackSession(val key: String) : PlayerStore {

    override val type: String
        get() = key

    /** Plays the video at url on this screen; players of other screens are paused. */
    fun select(url: String) {
        AppPlayerStoreImpl.play(url, key)
    }

    fun pause() {
        AppPlayerStoreImpl.pauseScreen(key)
    }
}
