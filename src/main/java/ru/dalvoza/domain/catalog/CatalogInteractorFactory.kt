/*
 * Builds CheckIfProductsFavorites from three dependencies: a catalog data source and an auth data
 * source taken from their providers, plus a FavoritesCache made by FavoritesCacheFactory.
 */
package ru.dalvoza.domain.catalog

import inject.DependencyProvider
import inject.Factory
import ru.dalvoza.domain.auth.AuthDataSource

class CatalogInteractorFactory(
    private val catalogDataSource: DependencyProvider<CatalogDataSource>,
    private val authDataSource: DependencyProvider<AuthDataSource>,
    private val favoritesCache: FavoritesCacheFactory
) : Factory<CheckIfProductsFavorites> {

    /**
     * Every call builds a new interactor, and its favorites cache is always a new FavoritesCache,
     * because FavoritesCacheFactory.get constructs one per call.
     */
    override fun get(): CheckIfProductsFavorites {
        return CheckIfProductsFavorites(
            catalogDataSource.get(),
            authDataSource.get(),
            favoritesCache.get()
        )
    }

    companion object {
        /**
         * Only wraps the constructor; no provider is resolved until get is called.
         */
        fun create(
            catalogDataSource: DependencyProvider<CatalogDataSource>,
            authDataSource: DependencyProvider<AuthDataSource>,
            favoritesCache: FavoritesCacheFactory
        ) = CatalogInteractorFactory(
            catalogDataSource,
            authDataSource,
            favoritesCache
        )
    }

}
