package ru.dalvoza.domain.cart

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class CartHolderFactory(
    private val cartDataSourceProvider: g_2<CartDataSource>,
) : c_2<CartHolder> {
    /**
     * Creates a new CartHolder on every call from whatever the provider returns.
     */
    override fun get(): CartHolder = CartHolder(cartDataSourceProvider.get())
}
