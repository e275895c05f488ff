/*
 * Holds a list of shops with delivery dates and hands it to the view on start.
 */
package ru.dalvoza.presentation.shops.list

import ru.dalvoza.presentation.base.AbstractPresenter

class ShopListPresenter : AbstractPresenter<ShopListView>() {
    var items: List<ShopWithDeliveryDate> = emptyList()

    override fun start() {
        view.setListItems(items)
    }
}
