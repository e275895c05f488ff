/*
 * Describes what a payment settles, either a courier delivery or an order, with the order number,
 * amount due and chosen option shared by both. It is Parcelable so it can travel in a Bundle or
 * Intent.
 */
package ru.dalvoza.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import paymentoption.PaymentOption

import ru.dalvoza.domain.order.OrderId

sealed interface PaymentTarget : Parcelable {
    val orderNumber: String
    val toPay: Double
    val paymentOption: PaymentOption

    @Parcelize
    data class CourierDelivery(
        val deliveryId: String,
        override val orderNumber: String,
        override val toPay: Double,
        override val paymentOption: PaymentOption,
    ) : PaymentTarget

    @Parcelize
    data class Order(
        val orderId: OrderId,
        override val orderNumber: String,
        override val toPay: Double,
        override val paymentOption: PaymentOption,
    ) : PaymentTarget
}
