/*
 * Holds a placed order as the order screens receive it: recipient, items, state, delivery and
 * payment data, and the actions allowed on it now. Through the OrderData interface, shared code
 * can read the order's shop id from pickupPointOutletId and get back a copy with the matching Shop
 * set by withShop, without knowing it is an Order.
 */
package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.shop.Shop

/**
 * A placed order; Parcelable, so order screens get it in their arguments.
 */
@Parcelize
data class Order(
    val id: String,
    val number: String,
    val created: LocalDateTime,
    val expiresAt: LocalDateTime?,
    val recipient: Recipient,
    val pickupPointOutletId: String?,
    override val shop: Shop?,
    val items: List<OrderItem>,
    val state: State,
    val deliveryTypeDisplay: String,
    val deliveryType: OrderDeliveryType,
    val address: address.OrderAddress,
    val actions: Set<Action>,
    val paymentType: OrderPaymentType?,
    val availablePaymentOptions: List<payment.PaymentOption>,
    val total: Double,
    val payNow: Double,
    val alreadyPaidAmount: Double,
    val issuingCode: String?,
    val issuingCodeHumanReadable: String,
    val issuingQRCode: String,
    val prolongActionLabel: String,
) : Parcelable, OrderData {

    /**
     * The pickup outlet id serves as the shop id that OrderData callers look up; a null id leaves
     * no shop to resolve.
     */
    override val shopId: String?
        get() = pickupPointOutletId

    /**
     * Returns a copy and leaves this instance unchanged; every field but shop keeps its value.
     */
    override fun withShop(shop: Shop?): Order = copy(shop = shop)

    enum class State {
        NEW,
        EXPIRED,
        COLLECTED,
        COLLECTING,
        SHIPPING,
        READY,
        CANCELED,
        REJECTED,
        DONE,
    }

    enum class Action {
        PAY,
        PAY_CASH,
        CANCEL,
        DELIVER,
        PROLONG,
        CHANGE_ADDRESS,
        CHANGE_RECIPIENT,
        SET_ITEMS,
    }
}
