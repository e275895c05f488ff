package ru.dalvoza.domain.catalog

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Answers which of the given product ids are favourites. The session's authorization decides
 * whether the server's or the device's favourites are asked.
 */
class CheckIfProductsFavorites(
    val catalogDataSource: CatalogDataSource,
    private val authDataSource: AuthDataSource
) {

    fun execute(params: Params): Single<Set<String>> =
        Single.fromCallable { authDataSource.isAuthorized() }
            .flatMap { isAuthorized -> catalogDataSource.getProductsByIds(params.productIds, isAuthorized) }
            .map { products -> products.map { it.id }.filter { it in params.productIds }.toSet() }

    operator fun invoke(params: Params): Single<Set<String>> = execute(params)

    open class Params(val productIds: Set<String>)

    class CheckFavoritesParams(productIds: Set<String>) : Params(productIds)
}

typealias CheckIfProductsFavorite = CheckIfProductsFavorites
