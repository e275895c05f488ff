/*
 * Passes a tap on a reason row to the adapter's itemClickListener with the row's position,
 * ignoring repeat taps within 500 ms.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ReasonClickListener(
    private val ref: Ref.LongRef,
    private val reasonAdapter: ReasonAdapter,
    private val reasonViewHolder: ReasonAdapter.ReasonViewHolder
) : View.OnClickListener{
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
                if (now <= ref.element) return
                ref.element = now + 500L
                // Position is read at tap time and can be RecyclerView.NO_POSITION if the holder
                // is unbound.
                reasonAdapter.itemClickListener(reasonViewHolder.bindingAdapterPosition)
    }

}
