/*
 * Asks the presenter to refresh orders on click, accepting at most one click per 500 ms through
 * the LongRef the caller supplies.
 */
package ru.dalvoza.customer.presentation.profile.order

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReloadClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: OrdersFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SystemClock.elapsedRealtime().let { now ->
            if (now > lastClickTime.element) {
                lastClickTime.element = now + 500
                fragment.presenter.refreshOrders()
            }
        }
    }
}
