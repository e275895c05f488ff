/*
 * Debounces row taps and forwards the holder's current adapter position to the adapter's
 * itemClickListener; the Ref.LongRef holds the earliest time the next tap may pass.
 */
package ru.dalvoza.presentation.promotion.promocode

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: PromoCodesAdapter.PromoCodeViewHolder,
    private val adapter: PromoCodesAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms after an accepted click are ignored
        if (currentClickTime > lastClickTime.element) {
            // A tap accepted at 1000 ms stores 1500, so taps up to and including 1500 are dropped.
            lastClickTime.element = currentClickTime + 500
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.itemClickListener(position)
            }
        }
    }
}
