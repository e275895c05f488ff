package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * FragmentNavigator shows screen as a modal over the stack; a transparent modal leaves the screen
 * under it visible.
 */
class CodeScannerView(val screen: Screen, val transparent: Boolean) : Command
