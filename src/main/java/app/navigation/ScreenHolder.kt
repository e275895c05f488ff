/*
 * Holds a screen that may be null.
 */
package app.navigation

import com.github.terrakok.cicerone.Screen

open class ScreenHolder(val screen: Screen?)
