/*
 * Debounced row tap handler that reports the tapped holder's adapter position to the adapter's
 * itemClickListener.
 */
package ru.dalvoza.favorites.list.change

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class ItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val viewHolder: RecyclerView.ViewHolder,
    private val adapter: ChangeFavoriteListAdapter,
    private val itemHolder: ChangeFavoriteListAdapter.ItemViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val thisTime = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (thisTime > lastClickTime.element) {
            lastClickTime.element = thisTime + 500L
            // NO_POSITION means the holder is not tied to a current item, so the tap is dropped;
            // the adapter passes one holder as both viewHolder and itemHolder.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.itemClickListener(itemHolder.adapterPosition)
            }
        }
    }
}
