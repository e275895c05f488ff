package navigation

/**
 * Replaces the current screen with another one.
 */
typealias ReplaceCommand = com.github.terrakok.cicerone.Replace
