/*
 * Creates a new CatalogSourceUseCase on every get, resolving its catalog data source from the
 * provider at that moment.
 */
package ru.dalvoza.domain.catalog

import inject.Factory

class CatalogSourceUseCaseFactory(
    private val catalogDataSource: javax.inject.Provider<CatalogDataSource>
) : Factory<CatalogSourceUseCase> {

    override fun get(): CatalogSourceUseCase {
        return CatalogSourceUseCase(
            catalogDataSource.get()
        )
    }

}
