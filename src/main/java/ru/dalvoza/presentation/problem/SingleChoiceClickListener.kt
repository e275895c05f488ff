/*
 * Handles a tap on a single-choice row. Past a 500 ms gate and the delegate's lock, it stores the
 * row's item as the selected one, reports the row's adapter position and posts CancelClickListener
 * on the row 50 ms later.
 */
package ru.dalvoza.presentation.problem

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class SingleChoiceClickListener(
    private val lastClickTime: LongRef,
    private val delegate: SingleChoiceDelegate,
    private val holder: SingleChoiceDelegate.SingleChoiceViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks within 500 ms of the last accepted one
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            if (!delegate.clicksLocked) {
                delegate.clicksLocked = true
                // The item is assigned outright, with no toggle as in ReasonClickListener.
                delegate.selectManager.selectedItem = holder.item
                delegate.itemClickListener.invoke(holder.adapterPosition)
                holder.binding.tvReason.postDelayed(CancelClickListener(delegate), 50)
            }
        }
    }
}
