package app.navigation

/**
 * Passes the nullable screen to ScreenHolder and adds no members.
 */
class ScreenWrapper(screen: A3.k_2?) : ScreenHolder(screen)
