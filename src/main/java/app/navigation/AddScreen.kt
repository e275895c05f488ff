/*
 * Navigation command carrying the screen to push on top of the current one.
 */
package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class AddScreen(val screen: Screen) : Command
