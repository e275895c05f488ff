/*
 * Implements the cart router through the shared AppCoordinator's navigator: opening the cart
 * selects the "CART" tab with an Other open source and leaves the given router unused.
 */
package ru.dalvoza.customer.presentation

import app.analytics.OpenSource
import app.navigation.RouterRoot
import ru.dalvoza.CartRouter
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem

class CheckoutCoordinator(private val appCoordinator: AppCoordinator) : CartRouter {

  override fun openCheckoutScreen(router: RouterRoot, cart: ProductsCart, shopId: String, balances: List<BarcodeItem>) {
  }

  override fun openCartScreen(router: RouterRoot) {
    appCoordinator.navigator.selectTab("CART", OpenSource.Other)
  }
}
