package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * If screen is not a FragmentScreen, both navigators skip the command without error.
 */
class ReplaceStack(val screen: Screen) : Command
