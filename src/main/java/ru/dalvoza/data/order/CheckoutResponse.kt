/*
 * Gson model of a payment id plus a nested confirmation URL; both are lateinit and throw when read
 * if the JSON omitted them.
 */
package ru.dalvoza.data.order

class CheckoutResponse {
    @com.google.gson.annotations.SerializedName("response") lateinit var checkoutData: ResponseData
        private set

    @com.google.gson.annotations.SerializedName("id") lateinit var paymentId: String
        private set

    class ResponseData {
        @com.google.gson.annotations.SerializedName("confirmation_url") lateinit var url: String
            private set
    }
}
