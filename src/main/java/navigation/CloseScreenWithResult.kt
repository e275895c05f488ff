package navigation

import app.navigation.BackCommand
import com.github.terrakok.cicerone.Command

/**
 * Closes the current screen once it has handed over its result.
 */
val CloseScreenWithResult: Command
    get() = BackCommand(false)
