/*
 * Dagger factory for GetCatalogUseCase; create() wraps the constructor and get() builds the use
 * case from the stored provider.
 */
package ru.dalvoza.domain.catalog

class GetCatalogUseCaseFactory(catalogDataSource: dagger.internal.Provider<CatalogDataSource>) : dagger.internal.Factory<GetCatalogUseCase> {
    val catalogDataSourceProvider: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(catalogDataSource: dagger.internal.Provider<CatalogDataSource>) =
            GetCatalogUseCaseFactory(catalogDataSource)
    }

    /**
     * A new use case is made on each call, fed whatever data source the provider returns at that
     * moment.
     */
    override fun get(): GetCatalogUseCase {
        val catalogDataSource = catalogDataSourceProvider.get()
        return GetCatalogUseCase(catalogDataSource)
    }
}
