/*
 * Debounces taps on one RecyclerView row and reports the row's adapter position to the adapter's
 * itemClickListener.
 */
package ru.dalvoza.region.select

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ItemClickDebouncer(
    private val lastClickTime: Ref.LongRef,
    private val viewHolder: RegionAdapter.RegionViewHolder,
    private val adapter: RegionAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val aboutCurrentTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored
        if (aboutCurrentTime > lastClickTime.element) {
            lastClickTime.element = aboutCurrentTime + 500L
            // The position is read at tap time, not bind time. NO_POSITION (-1) means the row has
            // no valid position, and such taps are skipped.
            val position = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.itemClickListener.invoke(position)
        }
    }
}
