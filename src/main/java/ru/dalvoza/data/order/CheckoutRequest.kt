package ru.dalvoza.data.order

/**
 * returnUrl may be null, but a payment option id is always required.
 */
class CheckoutRequest(
    @I7.b_2("return_url")
    private val returnUrl: String?,
    @I7.b_2("payment_option")
    private val paymentOptionId: String,
)
