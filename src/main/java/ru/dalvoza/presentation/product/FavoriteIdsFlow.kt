/*
 * Does the same as the single-product favorite check, but for a list of products. The favorite ids
 * go to showRecommendedFavorites on the main thread, and the original list is passed on from the
 * io scheduler.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product

internal class FavoriteIdsFlow(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val products = p1 as List<Product>
        // Duplicate ids collapse in the set. An empty list still queries the favorites with an
        // empty set.
        val productIds = products.map { it.productId }.toSet()
        val usecase =
            presenter.checkIfProductsFavorites.execute(CheckIfProductsFavorites.CheckFavoritesParams(productIds))
                .subscribeOn(presenter.rxSchedulers.ioScheduler())
                .observeOn(presenter.rxSchedulers.mainThreadScheduler())
        val consume = usecase
            .doOnSuccess(presenter.view::showRecommendedFavorites)
            .observeOn(presenter.rxSchedulers.ioScheduler())
            // Return initial data to continue
            .map { products }
        return consume
    }
}
