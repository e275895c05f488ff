/*
 * Makes FavoritesCache instances from providers of the auth, profile and catalog data sources,
 * resolving each provider inside get rather than at construction.
 */
package ru.dalvoza.domain.catalog

import inject.DependencyProvider
import inject.Factory
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.UserDataSource

class FavoritesCacheFactory(
    private val authDataSource: DependencyProvider<AuthDataSource>,
    private val profileDataSource: DependencyProvider<UserDataSource>,
    private val catalogDataSource: DependencyProvider<CatalogDataSource>
) : Factory<FavoritesCache> {

    /**
     * Each call constructs a separate FavoritesCache, so code that needs one shared cache must
     * keep the returned instance itself.
     */
    override fun get(): FavoritesCache {
        return FavoritesCache(
            authDataSource.get(),
            profileDataSource.get(),
            catalogDataSource.get()
        )
    }

    /**
     * Arguments keep the constructor's order: auth, then profile, then catalog.
     */
    companion object {
        fun create(
            authDataSource: DependencyProvider<AuthDataSource>,
            profileDataSource: DependencyProvider<UserDataSource>,
            catalogDataSource: DependencyProvider<CatalogDataSource>
        ) = FavoritesCacheFactory(authDataSource, profileDataSource, catalogDataSource)
    }
}
