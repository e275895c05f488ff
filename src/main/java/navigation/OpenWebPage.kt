package navigation

import app.navigation.NavigateCommand2
import app.navigation.RouteScreen
import app.navigation.RouterRoot

/**
 * Opens the web page [route] on [router]; [finishIfExist] as in [NavigateCommand2].
 */
fun openWebPage(route: RouteScreen, finishIfExist: Boolean, router: RouterRoot) {
    router.execute(NavigateCommand2(route, finishIfExist))
}
