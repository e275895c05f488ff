package ru.dalvoza.domain.catalog

/**
 * Each get() builds a new GetCategory, fetching the data source again.
 */
class CatalogProvider(catalogDataSource: L8.g_2<CatalogDataSource>) : L8.c_2<GetCategory> {

	val dataSourceProvider: d9.a_2<CatalogDataSource> = catalogDataSource

	override fun get(): GetCategory {
		return GetCategory(dataSourceProvider.get())
	}
}
