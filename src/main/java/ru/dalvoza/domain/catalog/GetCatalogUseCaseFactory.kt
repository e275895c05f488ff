package ru.dalvoza.domain.catalog

class GetCatalogUseCaseFactory(catalogDataSource: L8.g_2<CatalogDataSource>) : L8.c_2<GetCatalogUseCase> {
    val catalogDataSourceProvider: d9.a_2<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(catalogDataSource: L8.g_2<CatalogDataSource>) =
            GetCatalogUseCaseFactory(catalogDataSource)
    }

    /**
     * The data source is resolved on every call, so each get returns a fresh GetCatalogUseCase.
     */
    override fun get(): GetCatalogUseCase {
        val catalogDataSource = catalogDataSourceProvider.get()
        return GetCatalogUseCase(catalogDataSource)
    }
}
