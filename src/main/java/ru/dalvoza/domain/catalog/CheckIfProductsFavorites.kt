package ru.dalvoza.domain.catalog

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Tells which of the given products are the user's favorites: the device's list for a guest, the
 * account's list for a signed-in user (refreshed through the favorites cache first; a failed
 * refresh still answers from what is cached).
 */
class CheckIfProductsFavorites(
    val catalogDataSource: CatalogDataSource,
    private val authDataSource: AuthDataSource,
    private val favoritesCache: FavoritesCache,
) {

    fun execute(params: Params): Single<Set<String>> =
        favoritesCache.fetch()
            .onErrorComplete()
            .andThen(Single.fromCallable { authDataSource.isAuthorized() })
            .flatMap { isAuthorized -> catalogDataSource.getProductsByIds(params.productIds, !isAuthorized) }
            .map { favoriteIds -> favoriteIds.toSet() }

    fun execute(productIds: List<String>): Single<Set<String>> = execute(Params(productIds.toSet()))

    fun checkFavorites(params: Params): Single<Set<String>> = execute(params)

    operator fun invoke(params: Params): Single<Set<String>> = execute(params)

    open class Params(val productIds: Set<String>)

    class CheckFavoritesParams(productIds: Set<String>) : Params(productIds)
}

typealias CheckIfProductsFavorite = CheckIfProductsFavorites
