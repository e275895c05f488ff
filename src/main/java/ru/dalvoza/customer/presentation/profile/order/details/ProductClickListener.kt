/*
 * Opens a product's page when it is tapped in the order. The product router delegate builds the
 * fragment from the seller id and the product, and it is turned into a route and run on the
 * fragment's router.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.navigation.NavigateCommand2
import app.navigation.toRoute
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.domain.cart.CartProduct

class ProductClickListener(
  private val fragment: OrderDetailsFragment,
) : CartProductDelegate.ProductCallback {

  override fun onProductClick(item: CartProduct): Unit = with(fragment) {
    // The seller id is passed as null when the product has no seller.
    router.execute(NavigateCommand2(productRouterDelegate.createProductFragment(item.product.seller?.id, item.product).toRoute(), false))
  }
}
