package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Shows screen under tag: a dialog fragment as a dialog, any other fragment on top of the stack.
 */
class NavigateCommand(val tag: String?, val screen: Screen) : Command
