/*
 * Declares opening the cart and checkout screens on a given RouterRoot; checkout receives the
 * cart, source and problem items.
 */
package ru.dalvoza

import app.navigation.RouterRoot
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem

interface CartRouter {
    fun openCartScreen(router: RouterRoot)

    fun openCheckoutScreen(
        router: RouterRoot,
        cart: ProductsCart,
        source: String,
        problems: List<BarcodeItem>,
    )
}
