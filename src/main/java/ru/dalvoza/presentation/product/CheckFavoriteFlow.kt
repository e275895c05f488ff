/*
 * Checks whether one product is a favorite and reports it to the view, then passes the same
 * product on. The favorites query runs on the io scheduler, the result is handled on the main
 * thread, and the stream then returns to io for the next step.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product

internal class CheckFavoriteFlow(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val product = p1 as Product
        val usecase = presenter.checkIfProductsFavorites.
            execute(CheckIfProductsFavorites.CheckFavoritesParams(setOf(product.productId)))
            .subscribeOn(presenter.rxSchedulers.ioScheduler())
            .observeOn(presenter.rxSchedulers.mainThreadScheduler())
        val consume = usecase
            .doOnSuccess { favoriteIds ->
                presenter.isInitialized = favoriteIds.contains(product.productId)
                presenter.view.showInFavorite(presenter.isInitialized)
            }
            .observeOn(presenter.rxSchedulers.ioScheduler())
            // Return initial data to continue
            .map { product }
        return consume
    }
}
