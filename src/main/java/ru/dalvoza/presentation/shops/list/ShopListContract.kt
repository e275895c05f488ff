package ru.dalvoza.presentation.shops.list

import ru.dalvoza.presentation.base.BaseView

/**
 * The view the shop list presenter fills.
 */
interface ShopListContract : BaseView {

    fun setListItems(items: List<ShopItem>)
}
