package ru.dalvoza.customer.presentation

import app.navigation.NavigateCommand
import app.navigation.Router
import app.navigation.toRoute
import ru.dalvoza.AuthNavigatorImpl
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.NavigationRouter

/**
 * Opens the customer app's shared screens for the features that need them.
 */
class CustomerNavigator(val navigationRouter: NavigationRouter) {

    /**
     * Shows the sign-in dialog over the current screen; it reports the sign-in result through
     * [onResult].
     */
    fun showAuthDialog(router: Router, title: String?, onResult: (Any?) -> Unit) {
        router.navigate(NavigateCommand(null, AuthNavigatorImpl().createAuthDialog(false, title, onResult).toRoute()))
    }

    companion object {
        const val PROFILE_TAB = "PROFILE"
    }
}
