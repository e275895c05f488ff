/*
 * Turns a product menu's favourite and remove clicks into presenter calls keyed by product id. The
 * product is looked up in the fragment's adapter at the clicked position.
 */
package ru.dalvoza.presentation.promotion.details

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

class PromotionProductMenuListener(
    private val fragment: PromotionFragment
) : ProductDelegate.ProductMenu.ProductActionListener {

    /**
     * Called when the favorite action is clicked
     */
    override fun onFavoriteClick(position: Int) {
        // The unchecked "as" throws if this row holds something other than a Product.
        val product = fragment.productsAdapter.getItem(position) as Product
        fragment.presenter.onProductFavoriteClick(product.productId)
    }

    /**
     * Called when the remove action is clicked
     */
    override fun onRemoveClick(position: Int) {
        // The position is resolved when the click happens, so it names whichever item the adapter
        // holds at that moment.
        val product = fragment.productsAdapter.getItem(position) as Product
        fragment.presenter.onProductRemoveClick(product.productId)
    }
}
