package ru.dalvoza.data.order

/**
 * The URL sits one level down in checkoutData. Reading either field before it is set throws.
 */
class CheckoutResponse {
    @I7.b_2("response") lateinit var checkoutData: ResponseData
        private set

    @I7.b_2("id") lateinit var paymentId: String
        private set

    class ResponseData {
        @I7.b_2("confirmation_url") lateinit var url: String
            private set
    }
}
