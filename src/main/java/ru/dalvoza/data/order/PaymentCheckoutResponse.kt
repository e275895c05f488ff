/*
 * Gson model of the checkoutSberbank reply: a payment id, a top-level confirmation URL, and a
 * nested Confirmation holding an API key, a bank invoice id and an optional merchant login.
 */
package ru.dalvoza.data.order

class PaymentCheckoutResponse {
    @com.google.gson.annotations.SerializedName("confirmation") lateinit var confirmation: Confirmation
        private set

    @com.google.gson.annotations.SerializedName("confirmation_url") lateinit var confirmationUrl: String
        private set

    @com.google.gson.annotations.SerializedName("id") lateinit var id: String
        private set

    /**
     * Only merchantLogin may be absent; reading apiKey or bankInvoiceId when the JSON lacked them
     * throws.
     */
    class Confirmation {
        @com.google.gson.annotations.SerializedName("api_key") lateinit var apiKey: String
            private set

        @com.google.gson.annotations.SerializedName("sbolBankInvoiceId") lateinit var bankInvoiceId: String
            private set

        @com.google.gson.annotations.SerializedName("merchant_login") var merchantLogin: String? = null
            private set
    }
}
