/*
 * Filter step that applies one list function separately to the map, list and focused lists and
 * returns them as a new Shops.
 */
package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop

class ShopListFilter(val filter: (List<Shop>) -> List<Shop>) : ShopsFilterState.ShopFilter {
    override fun apply(
        source: ShopsFilterState.Shops
    ): ShopsFilterState.Shops = source.copy(
        filter(source.mapShops),
        filter(source.listShops),
        filter(source.focusedShops)
    )
}
