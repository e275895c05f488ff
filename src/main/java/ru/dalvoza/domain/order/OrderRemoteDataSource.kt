package ru.dalvoza.domain.order

import io.reactivex.Single

/**
 * Starts the online payment of a customer's order and gives the page the customer confirms it on.
 */
interface OrderRemoteDataSource {

    /** The payment page of [orderId] paid with [paymentOptionId]; [returnUrl] is where the page sends the customer back. */
    fun createOrder(orderId: String, paymentOptionId: String, returnUrl: String?): Single<PaymentLink>

    /** As [createOrder], through the bank's own checkout, which needs a [returnUrl]. */
    fun createOrderStrict(orderId: String, paymentOptionId: String, returnUrl: String): Single<SberbankPaymentSettings>
}
