/*
 * Body for PaymentApi.checkout: a nullable return URL and the id of the chosen payment option.
 */
package ru.dalvoza.data.order

class CheckoutRequest(
    @com.google.gson.annotations.SerializedName("return_url")
    private val returnUrl: String?,
    @com.google.gson.annotations.SerializedName("payment_option")
    private val paymentOptionId: String,
)
