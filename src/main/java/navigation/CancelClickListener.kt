package navigation

import app.navigation.BackCommand2
import com.github.terrakok.cicerone.Command

/**
 * What a cancel or close tap sends to the router.
 */
object CancelClickListener {
    /**
     * Closes the current screen.
     */
    val DEFAULT: Command
        get() = BackCommand2
}
