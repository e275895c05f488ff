package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.CartDataSource

/**
 * Empties the cart, on the device and on the server, and waits until that is done. The cart
 * contract has no call of its own for it, so this goes through setCartProducts.
 */
fun CartDataSource.clearCart() {
    setCartProducts(ArrayList()).blockingAwait()
}
