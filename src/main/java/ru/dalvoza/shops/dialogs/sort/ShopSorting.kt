package ru.dalvoza.shops.dialogs.sort

import androidx.annotation.StringRes

/**
 * The orders the shops list can be sorted in; [titleRes] names the order on screen.
 */
enum class ShopSorting(@StringRes val titleRes: Int) {
    BY_DISTANCE(R.string.shop_sorting_by_distance),
    BY_NAME(R.string.shop_sorting_by_name),
}
