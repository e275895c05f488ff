package ru.dalvoza.customer.presentation

import app.navigation.Router
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.NavigationRouter

/**
 * Opens the customer app's shared screens for the features that need them.
 */
class CustomerNavigator(val navigationRouter: NavigationRouter) {

    /**
     * Sign-in lives in the profile tab: this switches the main screen to it. [onResult] is kept
     * for the sign-in dialog, which reports through it when one is shown; the tab reports nothing.
     */
    fun showAuthDialog(router: Router, title: String?, onResult: (Any?) -> Unit) {
        NavigationEvents.openTab(PROFILE_TAB)
    }

    companion object {
        const val PROFILE_TAB = "PROFILE"
    }
}
