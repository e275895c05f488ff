/*
 * Tells the grid how many spans each favorite list item covers.
 */
package ru.dalvoza.favorites.list.details

import androidx.recyclerview.widget.GridLayoutManager
import ru.dalvoza.favorites.list.FavoriteListDelegate

class FavoriteListSpanSizeLookup(private val fragment: FavoriteListDetailsFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val itemViewType = fragment.adapter.dataHolder.currentItems()[position]
        // A SaveItem takes two spans and every other item takes one; position must index
        // currentItems().
        return if (itemViewType is FavoriteListDelegate.SaveItem) 2
        else 1
    }
}
