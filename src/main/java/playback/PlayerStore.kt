package playback

/**
 * Where a list's video players belong: type is the screen key under which the app's player store
 * keeps them.
 */
interface PlayerStore {
    val type: String
}
