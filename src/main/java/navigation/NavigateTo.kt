package navigation

import app.navigation.NavigateCommand2
import app.navigation.Router
import com.github.terrakok.cicerone.Screen

/**
 * Opens [route] on top of the screens of [router].
 */
fun navigateTo(route: Screen, finishIfExist: Boolean, router: Router) {
    router.navigate(NavigateCommand2(route, finishIfExist))
}
