package app.navigation

/**
 * screen may be null and is stored unchanged.
 */
open class ScreenHolder(val screen: A3.k_2?)
