package ru.dalvoza.domain.catalog

import component.DataComponent
import inject.Factory

class CatalogSourceUseCaseFactory(
    private val catalogDataSource: DataComponent.CatalogDataSourceProvider
) : Factory<CatalogSourceUseCase> {

    /**
     * Asks the provider on every call and builds a new use case.
     */
    override fun get(): CatalogSourceUseCase {
        return CatalogSourceUseCase(
            catalogDataSource.get()
        )
    }

}
