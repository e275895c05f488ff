package ru.dalvoza.customer.presentation

import app.navigation.BackCommand2
import app.navigation.Router

/**
 * Closes the checkout hints, returning to checkout.
 */
class CheckoutOnboardingNavigation {

    fun close(router: Router) {
        router.execute(BackCommand2)
    }
}
