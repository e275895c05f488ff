/*
 * Navigation command showing a screen as a dialog under the given tag, which may be null.
 */
package app.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class ShowDialog(val tag: String?, val screen: Screen) : Command
