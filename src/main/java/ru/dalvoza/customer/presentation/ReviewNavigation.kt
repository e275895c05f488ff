package ru.dalvoza.customer.presentation

import app.navigation.Router

/**
 * Writing a review needs a signed-in customer: the review screens ask for sign-in through this.
 */
class ReviewNavigation(private val navigator: CustomerNavigator) {

    fun openAuth(router: Router, onResult: (Any?) -> Unit) {
        navigator.showAuthDialog(router, null, onResult)
    }
}
