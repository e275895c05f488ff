/*
 * Opens the clicked product through the fragment's presenter.
 */
package ru.dalvoza.favorites.list.details

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

class ProductClickListener(private val fragment: FavoriteListDetailsFragment) : ProductDelegate.ProductMenu.ItemClickListener {

    override fun onItemClick(position: Int) {
        // The entry at position must be a Product, or the cast throws.
        fragment.presenter.showProduct(fragment.listDataSource[position] as Product)
    }
}
