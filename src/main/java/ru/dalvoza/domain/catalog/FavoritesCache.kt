package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.UserDataSource

class FavoritesCache(
    private val authDataSource: AuthDataSource,
    private val profileDataSource: UserDataSource,
    private val catalogDataSource: CatalogDataSource
) {
    /**
     * The user id comes first, then that user's favorite ids are stored; a failure at any step
     * fails the Completable.
     */
    fun fetch(): Completable {
        return authDataSource.fetchUserId()
            .flatMapCompletable {
                profileDataSource.fetchFavoriteIds(it.uid).flatMapCompletable { ids ->
                    catalogDataSource.putFavoriteItems(ids)
                }
            }
    }
}
