package ru.dalvoza.domain.cart

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class CartInteractorFactory(private val cartDataSourceProvider: g_2<CartDataSource>) : c_2<CartInteractor> {

    /**
     * Builds a new CartInteractor on every call, using whatever the provider returns.
     */
    override fun get(): CartInteractor = CartInteractor(cartDataSourceProvider.get())
}
