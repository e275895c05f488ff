package ru.dalvoza.domain.auth

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

/**
 * After sign-in, merges what the guest collected (favorites, cart) with what the account holds.
 */
class UserDataReducer(
    val catalogDataSource: CatalogDataSource,
    val cartDataSource: CartDataSource
) {
    /**
     * Stores the account's favorites (up to [FAVORITES_LIMIT] of them) locally.
     */
    fun restoreFavorites(): Completable =
        catalogDataSource.getFavoriteProductIds(1, FAVORITES_LIMIT)
            .map { page -> page.items.toSet() }
            .flatMapCompletable(AddFavoritesToAccount(this))

    /**
     * Merges the guest cart with the account's cart and tells whether the cart changed.
     */
    fun restoreCart(userId: String): Single<AuthUser> =
        cartDataSource.observeCartProducts(onlyBonuses = false, removeExtraBonus = false, addBonus = false)
            .map(ToShortCartProducts)
            .flatMap(MergeWithLocalCart(this, userId))

    private companion object {
        const val FAVORITES_LIMIT = 1000
    }
}
