/*
 * Gson model of the checkout reply: a payment id and a confirmation URL, both lateinit.
 */
package ru.dalvoza.data.order

class PaymentLinkResponse {
    @com.google.gson.annotations.SerializedName("id") lateinit var paymentId: String
        private set

    @com.google.gson.annotations.SerializedName("confirmation_url") lateinit var url: String
        private set
}
