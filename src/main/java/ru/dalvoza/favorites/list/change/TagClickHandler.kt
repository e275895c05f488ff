/*
 * Turns a click position into a selection. The item at that position is read from the adapter's
 * differ and passed to the presenter.
 */
package ru.dalvoza.favorites.list.change

import viewmapping.TagItem

internal class TagClickHandler(
    private val fragment: ChangeFavoriteListFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The cast fails with ClassCastException if the item at this position is not a TagItem.
        val itemId = fragment.adapter.differ.getItem(position) as TagItem
        fragment.presenter.onItemSelected(itemId)
    }
}
