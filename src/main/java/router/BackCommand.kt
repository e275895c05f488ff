package router

import app.navigation.BackCommand as PopCommand
import com.github.terrakok.cicerone.Command

/**
 * Closes the tab's current screen; at the tab's root the exit action runs.
 */
val BackCommand: Command = PopCommand(inclusive = false)
