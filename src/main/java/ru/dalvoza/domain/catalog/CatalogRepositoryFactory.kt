/*
 * Dagger factory that builds a RemoveFavoriteProduct from an auth data source and a catalog data
 * source; create() only wraps the constructor, and get() reads both stored providers.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class CatalogRepositoryFactory(
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
) : dagger.internal.Factory<RemoveFavoriteProduct> {
    val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(
            authDataSource: dagger.internal.Provider<AuthDataSource>,
            catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
        ) = CatalogRepositoryFactory(authDataSource, catalogDataSource)
    }

    /**
     * Each call asks both providers again and returns a new instance.
     */
    override fun get() = RemoveFavoriteProduct(
        authDataSource.get(), catalogDataSource.get()
    )
}
