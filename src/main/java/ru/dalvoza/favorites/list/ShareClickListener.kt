/*
 * Throttles taps on the share icon: a tap counts only after lastClickTime, which then moves 500 ms
 * ahead, and reports the position as shared. For example, taps at 1000 and 1501 ms both count.
 */
package ru.dalvoza.favorites.list

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ShareClickListener(private val lastClickTime: Ref.LongRef, private val holder: RecyclerView.ViewHolder, private val adapter: FavoriteListsAdapter, private val viewHolder: FavoriteListsAdapter.ListViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val time = SystemClock.elapsedRealtime()
        if (time > this.lastClickTime.element) {
            this.lastClickTime.element = time + 500L
            // Unbound holders (position -1) report nothing, though the throttle window is still
            // reset.
            if (this.holder.adapterPosition != -1) {
                this.adapter.callback.onItemShared(this.viewHolder.adapterPosition)
            }
        }
    }

}
