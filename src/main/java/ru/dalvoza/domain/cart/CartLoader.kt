/*
 * Reads saved promocodes from the injected CartDataSource, and loadCart returns them unchanged.
 */
package ru.dalvoza.domain.cart

class CartLoader(
    val cartDataSource: CartDataSource
) {
    fun loadCart() = cartDataSource.getSavedPromocodes()
}
