package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * Closes the flow the current screen runs in, without handing a result back.
 */
object DismissResult : Command
