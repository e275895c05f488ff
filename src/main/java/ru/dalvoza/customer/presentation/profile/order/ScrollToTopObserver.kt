/*
 * Scrolls the list back to the top whenever items are inserted at position 0. Inserts anywhere
 * else leave the scroll alone.
 */
package ru.dalvoza.customer.presentation.profile.order

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            recyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}
