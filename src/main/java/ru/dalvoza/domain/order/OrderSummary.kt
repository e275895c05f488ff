/*
 * Parcelable snapshot of an order for payment: its id, number, total, delivery type, offered
 * payment options with an optional default, and the payment target.
 */
package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import paymentoptions.PaymentOption
import ru.dalvoza.domain.payment.PaymentTarget

@Parcelize
class OrderSummary constructor(
    val orderId: OrderId,
    val orderNumber: String,
    val totalAmount: Double,
    val deliveryType: OrderDeliveryType,
    val availablePaymentOptions: List<PaymentOption>,
    val defaultPaymentOption: PaymentOption?,
    val flowType: PaymentTarget
) : Parcelable
