package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class CatalogRepositoryFactory(
    authDataSource: L8.g_2<AuthDataSource>,
    catalogDataSource: L8.g_2<CatalogDataSource>,
) : L8.c_2<RemoveFavoriteProduct> {
    val authDataSource: d9.a_2<AuthDataSource> = authDataSource
    val catalogDataSource: d9.a_2<CatalogDataSource> = catalogDataSource

    companion object {
        @JvmStatic
        fun create(
            authDataSource: L8.g_2<AuthDataSource>,
            catalogDataSource: L8.g_2<CatalogDataSource>,
        ) = CatalogRepositoryFactory(authDataSource, catalogDataSource)
    }

    /**
     * Each call resolves both providers and builds a new RemoveFavoriteProduct. Nothing is cached
     * here.
     */
    override fun get() = RemoveFavoriteProduct(
        authDataSource.get(), catalogDataSource.get()
    )
}
