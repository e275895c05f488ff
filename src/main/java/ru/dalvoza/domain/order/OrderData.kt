package ru.dalvoza.domain.order

import ru.dalvoza.domain.shop.Shop

/**
 * Something placed at a shop that is known by id first and filled in with the shop later.
 */
interface OrderData {

    val shopId: String?

    val shop: Shop?

    fun withShop(shop: Shop?): OrderData
}
