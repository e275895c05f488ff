package ru.dalvoza.domain.cart

import L8.c_2
import L8.g_2

class CartHolderFactory(
    private val cartDataSourceProvider: g_2<CartDataSource>,
) : c_2<CartHolder> {
    /**
     * Creates a new CartHolder on every call from whatever the provider returns.
     */
    override fun get(): CartHolder = CartHolder(cartDataSourceProvider.get())
}
