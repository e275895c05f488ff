/*
 * Builds a UserDataReducer on demand: each get() reads a CatalogDataSource and a CartDataSource
 * from the injected providers and passes them to the reducer's constructor.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

class AuthDependenciesProvider(
    catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
    cartDataSource: dagger.internal.Provider<CartDataSource>,
) : Factory<UserDataReducer> {

    /**
     * The concrete providers are kept as javax.inject.Provider, which is the type get() reads from.
     */
    private val catalogDataSourceProvider: Provider<CatalogDataSource> = catalogDataSource
    private val cartDataSourceProvider: Provider<CartDataSource> = cartDataSource

    /**
     * Both providers are read on every call, catalog first and then cart, and a new reducer is
     * constructed each time rather than cached here.
     */
    override fun get(): UserDataReducer {
        val catalogDataSource = catalogDataSourceProvider.get()
        val cartDataSource = cartDataSourceProvider.get()

        return UserDataReducer(catalogDataSource, cartDataSource)
    }
}
