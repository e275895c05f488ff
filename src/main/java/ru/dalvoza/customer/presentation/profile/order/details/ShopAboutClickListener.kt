/*
 * Debounced click handler for a given shop. It builds that shop's about screen through the shops
 * router delegate and shows it immediately in the parent fragment manager under the tag
 * about_shop.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View
import ru.dalvoza.domain.shop.Shop

class ShopAboutClickListener(
  private val fragment: OrderDetailsFragment,
  private val shop: Shop,
) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      lastClick = now + 500

      fragment.run {
        shopsRouterDelegate
          .aboutShopFragment(shop)
          .showNow(parentFragmentManager, "about_shop")

      }
    }
  }
}
