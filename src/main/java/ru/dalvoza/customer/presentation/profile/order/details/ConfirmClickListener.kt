/*
 * Click handler for a delivery row's confirm button. It resolves the row's current adapter
 * position and reports it to the adapter's callback, with repeat clicks inside 500 ms ignored.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ConfirmClickListener(
  private val adapter: DeliveryAdapter,
  private val holder: DeliveryAdapter.DeliveryViewHolder,
) : View.OnClickListener {

  private var lastClick = 0L

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    // Ignore repeated clicks within 500 ms
    if (now > lastClick) {
      lastClick = now + 500
      // The position is read when the click happens, not when the row is bound, because recycled
      // holders change rows. NO_POSITION, seen while a row is being removed or laid out, drops the
      // click.
      val position = holder.bindingAdapterPosition
      if (position != RecyclerView.NO_POSITION) adapter.callback.onItemClick(position)
    }
  }
}
