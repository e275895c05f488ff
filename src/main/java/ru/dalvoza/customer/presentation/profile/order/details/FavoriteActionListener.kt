/*
 * Cart product action callback for the order details screen. Only favorite toggling does anything:
 * adding and removing forward the product id to the presenter, while selection, dismissal and
 * section changes are deliberately no-ops.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.cart.CartProductItem
import ru.dalvoza.domain.cart.CartProduct

class FavoriteActionListener(
  private val fragment: OrderDetailsFragment,
) : CartProductDelegate.ActionCallback {

  override fun onItemSelected(item: CartProduct) {}

  override fun onItemDismissed(item: CartProduct) {}

  override fun onSectionChanged(item: CartProductItem) {}

  override fun onAddFavorite(item: CartProduct) {
    fragment.presenter.addFavoriteProduct(item.product.id)
  }

  override fun onRemoveFavorite(item: CartProduct) {
    fragment.presenter.removeFavoriteProduct(item.product.id)
  }
}
