/*
 * Converts raw payment strings into a PaymentInfo and matches both fields case-insensitively
 * through uppercase().
 */
package ru.dalvoza.data.cart

import payment.PaymentInfo
import payment.PaymentMethod

import ru.dalvoza.domain.order.payment.PaymentAction

fun PaymentActionInfo.toPaymentInfo(): PaymentInfo? {
    // An unknown action makes the whole result null: "cash" becomes "CASH", matches nothing, and
    // returns null whatever the type.
    val action = when (this.action.uppercase()) {
        "CASHIER" -> PaymentAction.CASHIER
        "URL" -> PaymentAction.URL
        "SDK" -> PaymentAction.SDK
        "APP" -> PaymentAction.APP
        "QR" -> PaymentAction.QR
        "SOFTPOS" -> PaymentAction.SOFTPOS
        "READER" -> PaymentAction.READER
        "COURIER" -> PaymentAction.COURIER
        else -> return null
    }

    // An unknown type is kept, not rejected: "card" becomes Other("card") with its original
    // casing.
    val method = when (this.type.uppercase()) {
        "SBER" -> PaymentMethod.Sber
        "IBOX" -> PaymentMethod.Ibox
        "CASHIER" -> PaymentMethod.Cashier
        else -> PaymentMethod.Other(this.type)
    }

    return PaymentInfo(
        method = method,
        action = action,
    )
}
