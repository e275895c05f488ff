/*
 * Declares the display and navigation commands that an order details screen must implement on top
 * of BaseView. It holds no state or logic, so all behaviour lives in the implementations.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import geo.GeoPoint
import app.order.model.OrderDelivery
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderPayment
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView
import viewmapping.SalesView

/**
 * Интерфейc для отображения экрана "Детали заказа"
 */

interface OrderDetailsView : BaseView {

    fun showLoading()

    fun showShopInfo(shop: Shop?, userLocation: GeoPoint?)

    /**
     * The shop, pickup and delivery lists are untyped ArrayList<*>, so the compiler does not check
     * their element types and implementations must cast them.
     */
    fun showOrderDetails(
        order: Order,
        shops: ArrayList<*>,
        pickups: ArrayList<*>,
        deliveries: ArrayList<*>,
        sales: List<*>,
        shopLocation: GeoPoint?,
        shopPhone: String?
    )

    fun showDeliveries(sale: SalesView, deliveries: ArrayList<*>)

    fun showProducts(lastState: List<*>, summary: Order, pickup: OrderDelivery)

    fun updateBadge(count: Int, imageRes: Int?, visibleChat: Boolean)

    fun showCartProduct(sale: CartProduct, orderId: Order)

    fun showDelivery(orderNumber: OrderSummary)

    fun showError2(error: Throwable)

    /**
     * Pairs with hideProgress, but nothing here enforces that each show is followed by a hide.
     */
    fun showProgress()

    fun hideProgress()

    fun showEmptyState()

    fun close()

    fun showMessage(message: String)

    fun setTitle(message: String?)

    fun setRefreshing(refreshing: Boolean)

    fun showOrder(order: Order)

    fun showSelectedIds(selectedAddressIds: Set<String>)

    /**
     * Buttons are addressed by string id, so callers and implementations must agree on the id
     * values.
     */
    fun setButtonEnabled(buttonId: String, enabled: Boolean)

    fun showDialog(warehouseId: GeoPoint, qrContent: String)

    fun showConfirmDialog()

    fun showSuccess()

    fun hideBadge()

    fun setFavorites(favoriteIds: Set<String>)

    fun goToUrl(url: String)

    fun goToPayment(payment: OrderPayment)

}
