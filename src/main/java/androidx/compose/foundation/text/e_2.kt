package androidx.compose.foundation.text

import app.navigation.ForwardCommand
import app.navigation.Router
import com.github.terrakok.cicerone.Screen

/**
 * The app's navigation helper under the name its callers import: opens a screen on top of the
 * current one through the router it is given.
 */
object e_2 {

    @JvmStatic
    fun d(screen: Screen, finishIfExist: Boolean, router: Router) {
        router.execute(ForwardCommand(screen, finishIfExist))
    }
}
