/*
 * Debounced click handler that hides the warning on the order details fragment. A click is
 * accepted only after the previous accepted click's 500 ms window has passed.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View

class ActionClickListener(private val fragment: OrderDetailsFragment) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      // lastClick holds the earliest time the next click is accepted. A click at 1000 sets it to
      // 1500, so clicks at 1400 and at exactly 1500 are dropped and a click at 1501 passes.
      lastClick = now + 500

      fragment.run {
        hideWarning()
      }
    }
  }
}
