package ru.dalvoza.presentation.product

/**
 * Every call yields Unit, whatever error value is passed in.
 */
internal object IgnoreFavoriteError : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        // Errors from changing the favorite state are ignored
    }
}
