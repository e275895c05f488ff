/*
 * Seller tap handler that shows the fragment's seller info popup anchored to the tapped view. This
 * happens only for full seller data, and any other ProductSeller kind is ignored.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.view.View
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.domain.cart.ProductSeller

class SellerClickListener(
  private val fragment: OrderDetailsFragment,
) : CartProductDelegate.SellerCallback {

  override fun onSellerClick(v: View, seller: ProductSeller): Unit = with(fragment) {
    when (seller) {
      is ProductSeller.Full -> sellerInfoPopup.value.show(v, seller)
      else -> Unit
    }
  }
}
