package ru.dalvoza.data.cart

import payment.PaymentInfo

object PaymentActionMapper {
    /** Null for an action the app does not know (see toPaymentInfo). */
    fun map(info: PaymentActionInfo): PaymentInfo? = info.toPaymentInfo()
}
