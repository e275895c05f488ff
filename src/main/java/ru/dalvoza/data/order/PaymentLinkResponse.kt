package ru.dalvoza.data.order

/**
 * The id and url sit at the top level, and both throw if read before being set.
 */
class PaymentLinkResponse {
    @I7.b_2("id") lateinit var paymentId: String
        private set

    @I7.b_2("confirmation_url") lateinit var url: String
        private set
}
