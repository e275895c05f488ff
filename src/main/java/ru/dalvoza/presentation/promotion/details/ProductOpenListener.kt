/*
 * Handles a tap on a product row in the promotion screen. It first reports the product to the
 * presenter, then navigates to a product screen built by the fragment's navigator.
 */
package ru.dalvoza.presentation.promotion.details

import app.navigation.NavigateCommand2
import app.navigation.RouteScreen
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.product.ProductDelegate

class ProductOpenListener(
    private val fragment: PromotionFragment
) : ProductDelegate.ProductClickListener {

    override fun onItemClick(position: Int) {
        // The unchecked "as" throws ClassCastException if the item at this position is not a
        // Product.
        val product = fragment.productsAdapter.getItem(position) as Product
        // The presenter is told before navigation starts, using the same product that opens.
        fragment.presenter.onProductClick(product)
        val router = fragment.router
        val screen = fragment.productNavigator.createProductFragment(null, product)
        router.navigate(NavigateCommand2(RouteScreen(screen), false))
    }
}
