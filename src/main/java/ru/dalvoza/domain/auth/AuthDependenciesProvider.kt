package ru.dalvoza.domain.auth

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import di.DataSourceProviders
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

class AuthDependenciesProvider(
    catalogDataSource: DataSourceProviders.CatalogDataSourceProvider,
    cartDataSource: DataSourceProviders.CartDataSourceProvider,
) : c_2 {

    /**
     * The concrete providers are kept as a_2, which is the type get() reads from.
     */
    private val catalogDataSourceProvider: a_2<CatalogDataSource> = catalogDataSource
    private val cartDataSourceProvider: a_2<CartDataSource> = cartDataSource

    /**
     * Both data sources are resolved on every call, and a new AuthDependencies is returned as Any.
     */
    override fun get(): Any {
        val catalogDataSource = catalogDataSourceProvider.get()
        val cartDataSource = cartDataSourceProvider.get()

        return AuthDependencies(catalogDataSource, cartDataSource)
    }
}
