/*
 * Wraps a RouterRoot so the order flow can obtain it through getOrderRouter.
 */
package ru.dalvoza.customer.presentation.cart.order

import app.navigation.RouterRoot

class OrderRouterHolder(
    val router: RouterRoot
) {
    fun getOrderRouter() = router
}
