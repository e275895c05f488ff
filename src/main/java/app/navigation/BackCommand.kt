/*
 * Back navigation command; inclusive picks an immediate rather than a queued pop.
 */
package app.navigation

import com.github.terrakok.cicerone.Command

class BackCommand(val inclusive: Boolean) : Command
