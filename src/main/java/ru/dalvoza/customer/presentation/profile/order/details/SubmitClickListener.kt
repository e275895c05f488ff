/*
 * Debounced submit handler that reloads the screen's data through the presenter.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View

class SubmitClickListener(private val fragment: OrderDetailsFragment) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      lastClick = now + 500

      fragment.presenter.run {
        // A non-empty saleId means the screen shows a sale, so the sale is reloaded. Otherwise the
        // order details are reloaded, and both calls pass true.
        if (saleId.isNotEmpty()) {
          loadSale(true)
        } else {
          loadOrderDetails(true)
        }
      }
    }
  }
}
