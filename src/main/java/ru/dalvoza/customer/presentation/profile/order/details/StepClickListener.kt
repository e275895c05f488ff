package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View

/**
 * Debounced click handler that asks the presenter to show the order, using the same 500 ms window
 * as the other listeners.
 */
class StepClickListener(private val fragment: OrderDetailsFragment) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      lastClick = now + 500

      fragment.presenter.showOrder()
    }
  }
}
