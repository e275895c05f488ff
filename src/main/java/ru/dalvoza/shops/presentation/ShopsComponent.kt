/*
 * Declares what a shops screen can use. It observes rendered state as a Value and one-off store
 * labels as a Flow, and it sends user actions that select, filter, sort or route to shops.
 */
package ru.dalvoza.shops.presentation

import com.arkivanov.decompose.value.Value
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.sort.ShopSorting
import ru.dalvoza.shops.domain.ShopsStore

interface ShopsComponent {

	fun labels(): Flow<ShopsStore.Label>

	val state: Value<ShopsState>

	fun selectShop(shop: Shop)

	fun clickShop(shop: Shop)

	fun applyFilters(activeFilters: List<ShopFilter>)

	fun onShopAction(shop: Shop)

	fun openHowToGet(shop: Shop)

	fun onMakeRoute(shop: Shop)

	fun sortShops(sorting: ShopSorting)
}
