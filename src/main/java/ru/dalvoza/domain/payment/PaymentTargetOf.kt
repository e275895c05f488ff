package ru.dalvoza.domain.payment

import paymentoption.PaymentOption

/**
 * The same target as [flowType], paid now with [option] for [amount] (the form the payment store's
 * steps call).
 */
fun toPaymentTarget(flowType: PaymentTarget, option: PaymentOption, amount: Double): PaymentTarget =
    flowType.toParcel().toPaymentTarget(option, amount)
