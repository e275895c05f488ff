package playback

/**
 * The players of a list's videos: the screen key under which the app's player store keeps them.
 */
typealias AppPlayerStore = PlayerStore
