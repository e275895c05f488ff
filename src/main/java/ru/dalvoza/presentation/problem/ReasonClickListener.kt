/*
 * Handles a tap on a reason row. Past a time gate and the delegate's lock, it toggles the row's
 * item, reports the row's adapter position and posts ExpectedCardFormat on the row 50 ms later.
 */
package ru.dalvoza.presentation.problem

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class ReasonClickListener(private val lastClickTime: LongRef, private val delegate: ReasonDelegate, private val holder: ReasonDelegate.ReasonViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks within 500 ms of the last accepted one
        if (now > lastClickTime.element) {
            // A tap accepted at 1000 stores 1500, so a tap at 1400 is dropped and one at 1501
            // passes.
            lastClickTime.element = now + 500
            if (!delegate.clicksLocked) {
                delegate.clicksLocked = true
                holder.item.let {
                    delegate.selectManager.updateSelection(it, !delegate.selectManager.selectedItems.contains(it))
                }
                val pos = holder.adapterPosition
                delegate.itemClickListener.invoke(pos)
                holder.binding.tvReason.postDelayed(ExpectedCardFormat(delegate), 50)
            }
        }
    }
}
