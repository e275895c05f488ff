package ru.dalvoza.data.order

/**
 * Reading any lateinit field before it is set throws. Only merchantLogin may be null.
 */
class PaymentCheckoutResponse {
    @I7.b_2("confirmation") lateinit var confirmation: Confirmation
        private set

    @I7.b_2("confirmation_url") lateinit var confirmationUrl: String
        private set

    @I7.b_2("id") lateinit var id: String
        private set

    class Confirmation {
        @I7.b_2("api_key") lateinit var apiKey: String
            private set

        /**
         * This key is camelCase, unlike the snake_case keys around it.
         */
        @I7.b_2("sbolBankInvoiceId") lateinit var bankInvoiceId: String
            private set

        @I7.b_2("merchant_login") var merchantLogin: String? = null
            private set
    }
}
