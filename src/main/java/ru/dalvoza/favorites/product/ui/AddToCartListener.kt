/*
 * Turns a catalog float event for a product and quantity into an add-to-cart dialog shown in the
 * fragment's child fragment manager.
 */
package ru.dalvoza.favorites.product.ui

import app.ui.catalog.ProductFloatListener
import ru.dalvoza.domain.catalog.Product

internal class AddToCartListener(
    private val fragment: FavoritesFragment,
) : ProductFloatListener {

    override fun onFloat(product: Product, quantity: Float) {
        fragment.catalogAddProductToCartRouter.createAddProductToCartDialog(product, quantity)
            .show(fragment.childFragmentManager, null)
    }
}
