/*
 * Declares the shop list screen's operations: showing or hiding loading, showing the query and the
 * shops, reloading and refreshing, toggling the filter and the no-shops notice, and picking a shop
 * or a region.
 */
package ru.dalvoza.shops

import viewmapping.ShopArea
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BasePresenter2

interface ShopsListView : BasePresenter2 {
    fun setNoShopsNoticeVisible(noShopsNoticeVisible: Boolean)

    fun setFilterVisible(visible: Boolean)

    fun showLoading()

    fun showQuery(query: String)

    fun refresh()

    fun showShops(shops: ArrayList<Shop>)

    fun hideLoading()

    fun reload()

    fun showShopDetails(shop: Shop)

    fun focusShop(shop: Shop)

    fun selectRegion(region: ShopArea)
}
