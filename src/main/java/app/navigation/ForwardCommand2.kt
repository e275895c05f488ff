package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Opens screen on top of the current one.
 */
class ForwardCommand2(val screen: Screen) : Command
