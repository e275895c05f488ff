/*
 * Debounced click handler that passes a CancelOrderDialogRunnable to the fragment's
 * runWhenResumed, using the same 500 ms window as the other listeners.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View

class ShowSheetClickListener(
  private val fragment: OrderDetailsFragment,
) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    if (now > lastClick) {
      lastClick = now + 500

      fragment.runWhenResumed(CancelOrderDialogRunnable(fragment))
    }
  }
}
