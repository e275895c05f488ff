/*
 * Turns product-card clicks and long clicks, given as adapter positions, into the Product at that
 * position in the fragment's product adapter and hands it to the presenter.
 */
package ru.dalvoza.presentation.catalog.search

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate.ProductMenu.ProductActionListener

class SearchProductListener(private val fragment: SearchFragment) : ProductActionListener {
    override fun onProductCardClick(position: Int) {
        // The cast requires the item at this position to be a Product; any other type throws
        // ClassCastException.
        val product = fragment.productAdapter.item[position] as Product
        fragment.presenter.openProduct(product)
    }

    override fun onProductCardLongClick(position: Int) {
        val product = fragment.productAdapter.item[position] as Product
        fragment.presenter.onProductLongClick(product)
    }
}
