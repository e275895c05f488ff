/*
 * Debounced click handler that passes a ShowCancelOrderDialog task to the fragment's
 * runWhenResumed. The 500 ms window is the same as in the other listeners here.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View

class CancelOrderClickListener(private val fragment: OrderDetailsFragment) : View.OnClickListener {

  private var lastClick = 0L
  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      lastClick = now + 500

      fragment.runWhenResumed(ShowCancelOrderDialog(fragment))
    }
  }
}
