/*
 * Holds the loaded shops and an ordered list of filter steps, where each step maps a map, list and
 * focused triple to a new one.
 */
package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop

class ShopsFilterState {

    fun addFilter(filter: ShopFilter) {
        // Appends the filter, so filters are kept in the order they are added and duplicates are
        // not removed.
        filters.add(filter)
    }

    interface ShopFilter {
        fun apply(source: Shops): Shops
    }

    data class Shops(
        val mapShops: List<Shop>,
        val listShops: List<Shop>,
        val focusedShops: List<Shop>
    )

    var shops: List<Shop> = emptyList()
    val filters = ArrayList<ShopFilter>()
}
