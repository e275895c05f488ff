/*
 * Dagger factory that builds a new GetCategory from the wrapped CatalogDataSource provider each
 * time get() is called.
 */
package ru.dalvoza.domain.catalog

class CatalogProvider(catalogDataSource: dagger.internal.Provider<CatalogDataSource>) : dagger.internal.Factory<GetCategory> {

	val dataSourceProvider: javax.inject.Provider<CatalogDataSource> = catalogDataSource

	override fun get(): GetCategory {
		return GetCategory(dataSourceProvider.get())
	}
}
