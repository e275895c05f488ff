/*
 * Navigation command that the fragment navigator accepts and does nothing for.
 */
package app.navigation

import com.github.terrakok.cicerone.Command

class NoOp : Command
