/*
 * A ScreenHolder subclass that adds nothing to the held screen.
 */
package app.navigation

import com.github.terrakok.cicerone.Screen

class ScreenWrapper(screen: Screen?) : ScreenHolder(screen)
