package ru.dalvoza.presentation.shops.list

/**
 * A row of the shop list: the shop with its delivery date.
 */
typealias ShopItem = ShopWithDeliveryDate
