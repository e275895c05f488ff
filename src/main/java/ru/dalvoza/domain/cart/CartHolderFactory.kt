/*
 * Dagger factory that builds a new CartHolder on every get call, passing in the data source its
 * provider returns.
 */
package ru.dalvoza.domain.cart

import dagger.internal.Factory
import dagger.internal.Provider

class CartHolderFactory(
    private val cartDataSourceProvider: Provider<CartDataSource>,
) : Factory<CartHolder> {
    override fun get(): CartHolder = CartHolder(cartDataSourceProvider.get())
}
