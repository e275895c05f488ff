package ru.dalvoza.customer.presentation

import app.navigation.Router

/**
 * Registered in the feature registry so screens can reach the customer navigator.
 */
class CustomerNavigationFeature(val navigator: CustomerNavigator) {

    fun showAuthDialog(router: Router, title: String?, onResult: (Any?) -> Unit) =
        navigator.showAuthDialog(router, title, onResult)
}
