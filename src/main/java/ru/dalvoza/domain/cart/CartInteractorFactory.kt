package ru.dalvoza.domain.cart

import L8.c_2
import L8.g_2

class CartInteractorFactory(private val cartDataSourceProvider: g_2<CartDataSource>) : c_2<CartInteractor> {

    /**
     * Builds a new CartInteractor on every call, using whatever the provider returns.
     */
    override fun get(): CartInteractor = CartInteractor(cartDataSourceProvider.get())
}
