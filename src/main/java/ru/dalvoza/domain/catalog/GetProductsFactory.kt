/*
 * Wires GetProducts with a catalog data source from its provider and a GetFavoriteProducts built
 * by its own factory.
 */
package ru.dalvoza.domain.catalog

import inject.DependencyProvider
import inject.Factory

class GetProductsFactory(
    private val catalogDataSource: DependencyProvider<CatalogDataSource>,
    private val getFavoriteProducts: GetFavoriteProductsFactory
) : Factory<GetProducts> {

    /**
     * Each call yields a new GetProducts holding a new GetFavoriteProducts.
     */
    override fun get(): GetProducts {
        return GetProducts(
            catalogDataSource.get(),
            getFavoriteProducts.get()
        )
    }

}
