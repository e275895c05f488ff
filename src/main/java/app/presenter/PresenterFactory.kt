package app.presenter

/**
 * Builds a screen's component from its arguments and keeps the built ones by scope key, so a
 * recreated screen with the same key finds its component (and presenter) again. The screen removes
 * its entry when it finishes.
 */
abstract class PresenterFactory<C, A> {

    val components: MutableMap<String, C> = HashMap()

    abstract fun createPresenterState(args: A, key: String): C
}
