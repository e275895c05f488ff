/*
 * Keeps a list of selected items and asks the adapter to rebind an item's row whenever that item's
 * selection changes.
 */
package ru.dalvoza.presentation.base

import android.os.Parcelable

class ItemSelector(
	val adapter: DelegationAdapter,
) {
	val selectedItems = ArrayList<Parcelable>()

	/**
	 * A row is refreshed only when the item is found in the adapter's items; otherwise only the
	 * list changes.
	 */
	fun updateSelection(item: Parcelable, selected: Boolean) {
		if (selected)
			selectedItems.add(item)
		else
			selectedItems.remove(item)

		(adapter.items ?: emptyList()).indexOf(item).takeIf { it != -1 }
			?.let {
				adapter.notifyItemChanged(it, DelegationAdapter.Payload.UPDATE)
			}
	}

	fun addSelectedItem(item: Parcelable) = updateSelection(item, true)

	fun removeSelectedItem(item: Parcelable) = updateSelection(item, false)

	/**
	 * Single selection: every other selected item is deselected first.
	 */
	fun setSelectedItem(item: Parcelable) {
		// Filters into a copy first, since updateSelection removes from selectedItems while this
		// loop runs.
		selectedItems.filter { it != item }.forEach { updateSelection(it, false) }
		if (item !in selectedItems) updateSelection(item, true)
	}
}
