package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Opens screen on top of the current one. Callers pass finishIfExist = false; the screen is
 * always added.
 */
class ForwardCommand(val screen: Screen, val finishIfExist: Boolean = false) : Command
