/*
 * Debounces taps on preview items. A click counts only once the elapsed-realtime clock passes the
 * shared deadline, which then moves 500 ms ahead. The holder's current adapter position goes to
 * onItemClick unless it is NO_POSITION.
 */
package ru.dalvoza.presentation.promotion

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class DebouncedItemClickListener(
        private val lastClickTime: Ref.LongRef,
        private val onItemClick: (Int) -> Unit,
        private val holder: PromotionPreviewDelegate.Holder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
    }
}
