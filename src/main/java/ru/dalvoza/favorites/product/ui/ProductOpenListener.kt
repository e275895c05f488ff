/*
 * Handles a favorites item click by building the product's fragment through the product router and
 * forwarding it as a route on the fragment's router.
 */
package ru.dalvoza.favorites.product.ui

import app.ui.catalog.ProductClickListener
import app.navigation.ForwardCommand
import app.navigation.toRoute
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.findRouter

internal class ProductOpenListener(
    private val fragment: FavoritesFragment,
) : ProductClickListener {

    override fun onClick(product: Product) {
        fragment.findRouter().executeCommand(ForwardCommand(fragment.productRouter.createProductFragment(null, product).toRoute()))
    }
}
