package navigation

/**
 * Replaces the current screen with another one.
 */
typealias Replace = com.github.terrakok.cicerone.Replace
