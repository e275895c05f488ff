package ru.dalvoza.domain.catalog

import inject.Factory
import ru.dalvoza.di.AppComponent2

class ProductsPageUseCaseFactory(
    private val catalogDataSource: AppComponent2.CatalogProvider
) : Factory<ProductsPageUseCase> {

    /**
     * Asks the catalog provider again on every call to get().
     */
    override fun get(): ProductsPageUseCase {
        return ProductsPageUseCase(catalogDataSource.get())
    }

}
