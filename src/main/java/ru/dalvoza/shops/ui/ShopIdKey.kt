package ru.dalvoza.shops.ui

import ru.dalvoza.domain.shop.Shop

// Stable key of a shop row in the list
internal object ShopIdKey : (Int, Shop) -> Any {

	/**
	 * Index is ignored; shop ids must be unique, because LazyColumn rejects duplicate keys.
	 */
	override fun invoke(index: Int, shop: Shop): Any {
		return shop.id
	}
}
