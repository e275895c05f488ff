/*
 * Navigation command that pops back to the fragment with this tag, then shows the screen.
 */
package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class BackToTaggedScreen(
    val tag: String,
    val screen: Screen
) : Command
