package ru.dalvoza.domain.auth

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

class AuthDependenciesProvider(
    catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
    cartDataSource: dagger.internal.Provider<CartDataSource>,
) : c_2<UserDataReducer> {

    /**
     * The concrete providers are kept as a_2, which is the type get() reads from.
     */
    private val catalogDataSourceProvider: a_2<CatalogDataSource> = catalogDataSource
    private val cartDataSourceProvider: a_2<CartDataSource> = cartDataSource

    /**
     * Both data sources are resolved on every call, and a new AuthDependencies is returned as Any.
     */
    override fun get(): UserDataReducer {
        val catalogDataSource = catalogDataSourceProvider.get()
        val cartDataSource = cartDataSourceProvider.get()

        return UserDataReducer(catalogDataSource, cartDataSource)
    }
}
