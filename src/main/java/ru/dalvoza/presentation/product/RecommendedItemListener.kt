/*
 * Handles favourite actions on recommended items, looking up the item at the callback position and
 * sending its id to the presenter's changeFavorite.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

internal class RecommendedItemListener(private val fragment: ProductFragment) : ProductDelegate.Callbacks.ProductActionListener {
    override fun onRemoveFromFavorites(position: Int) {
        val recommendedAdapter = fragment.recommendedAdapter
        // The item is read from the adapter's differ and cast to Product; any other item type at
        // that position throws ClassCastException.
        val product = recommendedAdapter.differ.getItem(position) as Product
        val presenter = fragment.presenter
        presenter.changeFavorite(product.productId, true)
    }

    override fun onAddToFavorites(position: Int) {
        val recommendedAdapter = fragment.recommendedAdapter
        val product = recommendedAdapter.differ.getItem(position) as Product
        val presenter = fragment.presenter
        presenter.changeFavorite(product.productId, false)
    }
}
