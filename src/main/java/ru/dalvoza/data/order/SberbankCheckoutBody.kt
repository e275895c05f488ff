package ru.dalvoza.data.order

class SberbankCheckoutBody(
    @I7.b_2("payment_option")
    private val paymentOptionId: String,
    @I7.b_2("app_deep_link")
    private val deepLink: String,
) {
    /**
     * This is not a constructor parameter, so every request carries "android".
     */
    @I7.b_2("app_os_type")
    private val osType: String = "android"
}
