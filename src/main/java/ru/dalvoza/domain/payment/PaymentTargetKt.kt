package ru.dalvoza.domain.payment

import paymentoption.PaymentOption

/**
 * This when is exhaustive over the sealed parcel, so a new subtype must be mapped here.
 */
fun PaymentTargetParcel.toPaymentTarget(
    option: PaymentOption,
    amount: Double
): PaymentTarget = when (this) {
    is PaymentTargetParcel.CourierDelivery ->
        PaymentTarget.CourierDelivery(deliveryId, orderNumber, amount, option)

    is PaymentTargetParcel.Order ->
        PaymentTarget.Order(orderId, orderNumber, amount, option)
}

/**
 * The target's identifier and order number alone; the amount and option are supplied again by
 * toPaymentTarget.
 */
fun PaymentTarget.toParcel(): PaymentTargetParcel = when (this) {
    is PaymentTarget.CourierDelivery -> PaymentTargetParcel.CourierDelivery(deliveryId, orderNumber)

    is PaymentTarget.Order -> PaymentTargetParcel.Order(orderId, orderNumber)
}
