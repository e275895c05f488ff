package ru.dalvoza.customer.presentation

import app.navigation.BackCommand2
import app.navigation.Router
import ru.dalvoza.presentation.base.navigation.NavigationEvents

/**
 * Navigation out of checkout: back to the cart, or to the orders in the profile once an order is
 * placed.
 */
class CheckoutNavigation {

    fun backToCart(router: Router) {
        router.execute(BackCommand2)
    }

    fun openOrders() {
        NavigationEvents.openTab("PROFILE")
    }
}
