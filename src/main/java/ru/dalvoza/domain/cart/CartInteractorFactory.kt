/*
 * Dagger factory that builds a new CartInteractor on every get call, passing in the data source
 * its provider returns.
 */
package ru.dalvoza.domain.cart

import dagger.internal.Factory
import dagger.internal.Provider

class CartInteractorFactory(private val cartDataSourceProvider: Provider<CartDataSource>) : Factory<CartInteractor> {

    override fun get(): CartInteractor = CartInteractor(cartDataSourceProvider.get())
}
