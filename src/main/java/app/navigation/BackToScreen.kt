/*
 * Navigation command that pops back until a fragment of the given screen's class is on top.
 */
package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class BackToScreen(
    val screen: Screen
) : Command
