/*
 * Applies a favorite change to the view: the product's own favorite flag is set only for the
 * current product, while the per-item update runs for every change.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.FavoriteChange

internal class SubscribeToChangeFavoriteAction(private val presenter: ProductPresenter)
    : Function1<FavoriteChange, Unit> {

    override operator fun invoke(change: FavoriteChange) {
        val isCurrentProduct = change.productId == presenter.requireProduct().id
        val isFavorite = change.isFavorite

        if (isCurrentProduct) presenter.view.setFavorite(isFavorite)
        presenter.view.updateFavorite(change.productId, isFavorite)
    }
}
