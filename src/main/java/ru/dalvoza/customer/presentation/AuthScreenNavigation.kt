package ru.dalvoza.customer.presentation

import app.navigation.Router

/**
 * Opens the sign-in screen through the customer navigator.
 */
class AuthScreenNavigation(private val navigator: CustomerNavigator) {

    fun openAuthScreen(router: Router, title: String?, onResult: (Any?) -> Unit) {
        navigator.showAuthDialog(router, title, onResult)
    }
}
