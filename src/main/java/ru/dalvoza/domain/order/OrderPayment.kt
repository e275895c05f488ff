package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payment.PaymentOption
import ru.dalvoza.domain.payment.PaymentSubject

/**
 * What the payment screen needs to take a payment for an order: the amount, how the order is
 * delivered and the ways it can be paid.
 */
@Parcelize
data class OrderPayment(
    val orderId: String,
    val orderNumber: String,
    val amountToPay: Double,
    val deliveryType: OrderDeliveryType,
    val paymentOptions: List<PaymentOption>,
    val defaultPaymentOption: PaymentOption?,
    val subject: PaymentSubject,
) : Parcelable
