/*
 * Tracks one selected item for a DelegationAdapter: setting a new item refreshes the rows of the
 * old and new items, then calls onSelectionChanged with the new item.
 */
package ru.dalvoza.presentation.base

import androidx.recyclerview.widget.RecyclerView

class SelectedItemHolder(adapter: DelegationAdapter) {
	val adapter: RecyclerView.Adapter<*> = adapter
	val dataSource = adapter
	@JvmField
	var selectedItem = null as Any?;
	// you can set a listener of onSelectionChanged
	var onSelectionChanged: ((selectedItem: Any?) -> Unit)? = null;

	fun setSelectedItem(newSelectedItem: Any?) {
		// Both indexes are found before selectedItem is replaced, because the old item can't be
		// looked up afterwards; an item missing from the list gets null, so its row is not
		// refreshed.
		val selectedItemIndex =
			(dataSource.items ?: emptyList<Any>()).indexOf(selectedItem).takeIf { it != -1 }
		val newSelectedItemIndex =
			(dataSource.items ?: emptyList<Any>()).indexOf(newSelectedItem)
				.takeIf { it != -1 }
		selectedItem = newSelectedItem

		if (selectedItemIndex != null) {
			adapter.notifyItemChanged(
				selectedItemIndex,
				DelegationAdapter.Payload.UPDATE
			)
		}
		if (newSelectedItemIndex != null) {
			adapter.notifyItemChanged(
				newSelectedItemIndex,
				DelegationAdapter.Payload.UPDATE
			)
		}

		// notify changed
		onSelectionChanged?.invoke(selectedItem)
	}
}
