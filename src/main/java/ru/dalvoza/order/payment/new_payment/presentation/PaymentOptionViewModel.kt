package ru.dalvoza.order.payment.new_payment.presentation

import payment.PaymentOption

/** Класс с данными, необходимыми для отображения опции оплаты */
data class PaymentOptionViewModel(
    val paymentOption: PaymentOption,
    val active: Boolean,
    val title: String,
    val description: String?,
    val error: String?,
    val iconUrl: String?,
)
