/*
 * Throttles taps on a list card: a tap counts only once the time in lastClickTime has passed,
 * which then moves 500 ms ahead, and reports the position as opened. For example, taps at 1000 and
 * 1400 ms give one open.
 */
package ru.dalvoza.favorites.list

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class OpenClickListener(private val lastClickTime: Ref.LongRef, private val holder: RecyclerView.ViewHolder, private val adapter: FavoriteListsAdapter, private val viewHolder: FavoriteListsAdapter.ListViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()
        if (time > this.lastClickTime.element) {
            this.lastClickTime.element = time + 500L
            // A position of -1 means the holder is unbound; the tap is dropped but still starts
            // the window.
            if (this.holder.adapterPosition != -1) {
                this.adapter.callback.onItemOpened(this.viewHolder.adapterPosition)
            }
        }
    }

}
