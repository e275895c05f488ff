package ru.dalvoza.domain.order

import io.reactivex.Single

interface OrderApi {

    /**
     * The payment page of a courier delivery paid with [paymentOptionId]; [returnUrl] is where the
     * page sends the employee back.
     */
    fun createOrder(deliveryId: String, paymentOptionId: String, returnUrl: String?): Single<PaymentLink>

}
