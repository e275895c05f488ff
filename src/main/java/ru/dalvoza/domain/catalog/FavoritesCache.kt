package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.UserDataSource

class FavoritesCache(
    private val authDataSource: AuthDataSource,
    val profileDataSource: UserDataSource,
    val catalogDataSource: CatalogDataSource
) {
    /**
     * The authorization state comes first; for a signed-in user whose catalog is not loaded the
     * profile is fetched and the cached favorites cleared. A failure at any step fails the
     * Completable.
     */
    fun fetch(): Completable {
        return authDataSource.fetchUserId().map { it.isNotEmpty() }
            .flatMapCompletable { isAuthorized -> FavoritesCacheFetchAuthorized(this)(isAuthorized) }
    }
}
