/*
 * Click listener that opens the prolong dialog for one order; the caller owns the LongRef, which
 * holds the earliest time a next click is accepted.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.presentation.profile.order.details.prolong.ui.ProlongFragment
import ru.dalvoza.domain.order.Order

class OrderProlongClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: OrderDetailsFragment,
    val order: Order
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (currentTime > lastClickTime.element) {
            var arguments: Bundle? = null
            // Stores a deadline, not the click time: a click at 10000 ms sets 10500, so a click at
            // 10500 is dropped and one at 10501 is accepted; elapsedRealtime does not jump with
            // wall-clock changes.
            lastClickTime.element = currentTime + 500L
            val dialog = ProlongFragment()
            // Keeps any arguments already set on the fragment instead of replacing them; a fresh
            // ProlongFragment gets a new Bundle.
            if (dialog.getArguments() != null) {
                arguments = dialog.getArguments()
            } else {
                arguments = Bundle()
            }
            // The order travels as a Parcelable under key order.
            arguments!!.putParcelable("order", this.order)
            dialog.setArguments(arguments)
            dialog.show(this.fragment.getParentFragmentManager(), null as String?)
        }
    }
}
