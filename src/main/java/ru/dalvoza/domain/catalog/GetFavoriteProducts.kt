/*
 * Carries only the auth and catalog data sources, and GetProducts reads its auth source directly.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.auth.AuthDataSource

class GetFavoriteProducts(
    val authDataSource: AuthDataSource,
    val catalogDataSource: CatalogDataSource
)
