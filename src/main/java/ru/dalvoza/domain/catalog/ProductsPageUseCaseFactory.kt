/*
 * Builds a new ProductsPageUseCase per get call, resolving its catalog data source from the
 * provider each time.
 */
package ru.dalvoza.domain.catalog

import inject.Factory

class ProductsPageUseCaseFactory(
    private val catalogDataSource: javax.inject.Provider<CatalogDataSource>
) : Factory<ProductsPageUseCase> {

    override fun get(): ProductsPageUseCase {
        return ProductsPageUseCase(catalogDataSource.get())
    }

}
