package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * Closes the current screen; at the root of the stack the activity's exit action runs.
 */
object BackCommand2 : Command
