package navigation

import app.navigation.BackCommand2
import com.github.terrakok.cicerone.Command

/**
 * Router commands that screens send by name.
 */
object RouterCommand {
    /**
     * Closes the current screen.
     */
    val CLOSE: Command
        get() = BackCommand2
}
