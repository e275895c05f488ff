/*
 * Builds a new AddFavoriteProduct on every get call from the two data sources pulled from the
 * providers passed in. The companion create function only forwards its arguments to the
 * constructor.
 */
package ru.dalvoza.domain.catalog

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthDataSource
import dagger.internal.Provider as DaggerProvider

class AddFavoriteProductFactory(
    authDataSource: DaggerProvider<AuthDataSource>,
    catalogDataSource: DaggerProvider<CatalogDataSource>
) : Factory<AddFavoriteProduct> {

    /**
     * Each Dagger provider is stored as a javax.inject.Provider, which compiles only because
     * Dagger's Provider type extends it.
     */
    private val authDataSourceProvider: Provider<AuthDataSource> = authDataSource
    private val catalogDataSourceProvider: Provider<CatalogDataSource> = catalogDataSource

    companion object {
        fun create(
            authDataSource: DaggerProvider<AuthDataSource>,
            catalogDataSource: DaggerProvider<CatalogDataSource>
        ) = AddFavoriteProductFactory(
            authDataSource,
            catalogDataSource
        )
    }

    /**
     * Both providers are asked again on each call, so whether instances are shared depends on how
     * those providers scope them.
     */
    override fun get(): AddFavoriteProduct = AddFavoriteProduct(
        authDataSourceProvider.get(),
        catalogDataSourceProvider.get()
    )
}
