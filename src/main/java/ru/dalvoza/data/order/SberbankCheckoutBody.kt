/*
 * Body for checkoutSberbank: a payment option id, an app deep link, and an OS type fixed to
 * "android" on every instance.
 */
package ru.dalvoza.data.order

class SberbankCheckoutBody(
    @com.google.gson.annotations.SerializedName("payment_option")
    private val paymentOptionId: String,
    @com.google.gson.annotations.SerializedName("app_deep_link")
    private val deepLink: String,
) {
    @com.google.gson.annotations.SerializedName("app_os_type")
    private val osType: String = "android"
}
