/*
 * Narrows shops to those matching the presenter's current search query, using the presenter's shop
 * finder for both region data and matching. When a region is selected and regions are known, a
 * query can name a region at its start; otherwise only shops of the selected region are matched.
 * With no selected region or no regions, every shop is matched against the whole query.
 */
package ru.dalvoza.shops

import ru.dalvoza.domain.shop.Shop

class ShopsQueryFilter(private val presenter: ShopsPresenter) : ShopsFilterState.ShopFilter {
    override fun apply(
        source: ShopsFilterState.Shops
    ): ShopsFilterState.Shops {
        val query = presenter.searchQuery
        // A query that is empty or only whitespace returns the three lists unchanged.
        if (query.isBlank()) {
            return source.copy(
                source.mapShops, source.listShops, source.focusedShops
            )
        }

        val filtered = mutableListOf<Shop>()
        for (shop in source.mapShops) {
            val finder = presenter.shopsFinder
            // Every occurrence of the fixed token is removed and the result trimmed; this is
            // recomputed for each shop, though it depends only on the query.
            val normalizedQuery = query.replace("респ", "").trim()
            val matches: Boolean
            if (finder.regionId.isNotBlank() && finder.regions.isNotEmpty()) {
                // A query that starts with a region name is matched without that prefix against
                // shops of that region; otherwise only shops of the current region are matched.
                val region = finder.regions.firstOrNull { normalizedQuery.startsWith(it.name) }
                if (region != null && region.id == shop.regionId) {
                    // For example, if a region is named "North" and the shop belongs to it, the
                    // query "North Park" is matched as "Park".
                    matches = finder.matches(shop, normalizedQuery.substring(region.name.length).trim())
                } else {
                    if (finder.regionId.isBlank() || shop.regionId != finder.regionId) {
                        continue
                    }
                    matches = finder.matches(shop, normalizedQuery)
                }
            } else {
                matches = finder.matches(shop, normalizedQuery)
            }
            if (matches) {
                filtered.add(shop)
            }
        }
        // Only mapShops is scanned, and all three lists are replaced by the matches, so the
        // incoming list and focused lists are discarded.
        return source.copy(filtered, filtered, filtered)
    }
}
