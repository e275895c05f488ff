/*
 * Debounces one row's save button, calling the delegate's saveListener only while the holder is
 * still bound to an adapter position.
 */
package ru.dalvoza.favorites.list

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.LongRef

internal class DebouncedClickListener(
    private val lastClickTime: LongRef,
    private val holder: RecyclerView.ViewHolder,
    private val delegate: FavoriteListDelegate
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now: Long = SystemClock.elapsedRealtime()
        // The comparison is strict. After a click accepted at 1000 the deadline is 1500, so clicks
        // at 1400 and 1500 are dropped and 1501 passes.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                delegate.saveListener.onSaveClick()
            }
        }
    }
}
