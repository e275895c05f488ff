/*
 * Declares the map screen's operations: it can show shops, clusters, a list, an empty state, an
 * error or a selected shop's card. It can also move or focus the camera, set and highlight a
 * region, and switch the map's visibility, loading state and my-location display.
 */
package ru.dalvoza.shops

import geo.GeoPoint
import viewmapping.ShopArea
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopCluster
import ru.dalvoza.presentation.base.BaseView

interface ShopsMapView : BaseView {

    fun showMapShops(shops: ArrayList<Shop>)

    fun setMyLocationEnabled(enabled: Boolean)

    fun setMapVisible(visible: Boolean)

    fun focusShopById(shopId: String, animate: Boolean)

    fun moveCamera(point: GeoPoint)

    fun setRegion(region: ShopArea)

    fun setMapLoading(loading: Boolean)

    fun highlightRegion(region: ShopArea)

    /**
     * The nearby point and the closest delivery date may both be null, so an implementation must
     * handle a card that has neither.
     */
    fun showShopCard(shop: Shop, nearbyPoint: GeoPoint?, closestDelivery: ShopDeliveryDate?)

    fun showListWithFlag(shops: List<Shop>, animate: Boolean)

    fun showEmpty()

    fun showClusters(clusters: List<ShopCluster>)

    fun hideContent()

    fun showContent()

    fun showError(error: Throwable)

    fun clearMap()
    fun showList(shops: List<Shop>)

    fun showSelectedShop(shop: Shop)
}
