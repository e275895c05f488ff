package ru.dalvoza.domain.payment

import paymentoption.PaymentOption

/**
 * This when is exhaustive over the sealed parcel, so a new subtype must be mapped here.
 */
fun PaymentTargetParcel.toPaymentTarget(
    paymentOption: PaymentOption,
    toPay: Double
): PaymentTarget = when (this) {
    is PaymentTargetParcel.CourierDelivery ->
        PaymentTarget.CourierDelivery(deliveryId, orderNumber, toPay, paymentOption)

    is PaymentTargetParcel.Order ->
        PaymentTarget.Order(orderId, orderNumber, toPay, paymentOption)
}
