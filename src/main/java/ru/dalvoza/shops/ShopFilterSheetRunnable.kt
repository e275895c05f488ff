/*
 * Opens a multi-select bottom sheet that lists the given shops, with the shops the fragment has
 * already selected checked. The chosen result comes back under the "select_filter" key.
 */
package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.AlertItem

class ShopFilterSheetRunnable(private val shops: List<Shop>, private val fragment: ShopsFragment) : Runnable {
    override fun run() {
        val items = shops.map { AlertItem(it.name, null, it) }
        // Each item keeps its Shop as data, so selection is matched by shop id. Shops whose id is
        // not in selectedShopIds start unchecked.
        val selectedItems = items.filter { fragment.selectedShopIds.contains((it.data as Shop?)?.id) }
        AlertBottomSheetFragment().apply {
            with(AlertBottomSheetFragment) {
                setItems(items, selectedItems)
                setTitle(fragment.getString(R.string.select_objects))
                setButtonText(fragment.getString(R.string.apply))
                setResultKey("select_filter")
                setMultiSelect()
            }
        }.showNow(fragment.parentFragmentManager, null)
    }
}
