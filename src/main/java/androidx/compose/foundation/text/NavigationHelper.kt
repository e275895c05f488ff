package androidx.compose.foundation.text

import app.navigation.ForwardCommand
import app.navigation.Router
import com.github.terrakok.cicerone.Screen

/**
 * The app's navigation helper: opens a screen on top of the current one through the router it is
 * given.
 */
object NavigationHelper {

    @JvmStatic
    fun navigateTo(screen: Screen, finishIfExist: Boolean, router: Router) {
        router.execute(ForwardCommand(screen, finishIfExist))
    }

    /**
     * The null check the callers make before they use [value]: throws NullPointerException when
     * it is null, and does nothing otherwise.
     */
    @JvmStatic
    fun requireNonNull(value: Any?) {
        java.util.Objects.requireNonNull(value)
    }
}
