/*
 * Parcelable form of PaymentTarget that keeps only the identifier and order number;
 * toPaymentTarget rebuilds the full target once an option and amount are supplied.
 */
package ru.dalvoza.domain.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.dalvoza.domain.order.OrderId

sealed interface PaymentTargetParcel : Parcelable {

    @Parcelize
    data class CourierDelivery(
        val deliveryId: String,
        val orderNumber: String,
    ) : PaymentTargetParcel

    @Parcelize
    data class Order(
        val orderId: OrderId,
        val orderNumber: String,
    ) : PaymentTargetParcel

}
