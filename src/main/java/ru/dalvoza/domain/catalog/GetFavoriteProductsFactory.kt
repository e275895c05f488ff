/*
 * Builds GetFavoriteProducts from providers of the auth and catalog data sources, and
 * GetProductsFactory uses it to supply the favorites dependency of GetProducts.
 */
package ru.dalvoza.domain.catalog

import inject.DependencyProvider
import inject.Factory
import ru.dalvoza.domain.auth.AuthDataSource

class GetFavoriteProductsFactory(
    private val authDataSource: DependencyProvider<AuthDataSource>,
    private val catalogDataSource: DependencyProvider<CatalogDataSource>
) : Factory<GetFavoriteProducts> {

    /**
     * A new instance on every call.
     */
    override fun get(): GetFavoriteProducts {
        return GetFavoriteProducts(
            authDataSource.get(),
            catalogDataSource.get()
        )
    }

}
