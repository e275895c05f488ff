/*
 * Sends a click on an order row's overlay to onDetailsClick with the row's adapter position,
 * accepting at most one click per 500 ms.
 */
package ru.dalvoza.customer.presentation.profile.order

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class OrderDetailsClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: OrderListAdapter.OrderViewHolder,
    private val callback: OrderListAdapter.OrderActionCallback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SystemClock.elapsedRealtime().let { now ->
            if (now > lastClickTime.element) {
                lastClickTime.element = now + 500

                with(holder) {
                    // The position is read at click time, so it matches the current list. On
                    // NO_POSITION the click is dropped, but the 500 ms window has already
                    // restarted.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onDetailsClick(position)
                    }
                }
            }
        }
    }
}
