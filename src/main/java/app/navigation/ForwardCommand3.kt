package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Opens screen on top of the current one; the activity uses it for its start screen.
 */
class ForwardCommand3(val screen: Screen) : Command
