package ru.dalvoza.domain.order

import io.reactivex.internal.operators.single.SingleSubscribeOn

interface OrderApi {

    /**
     * Implementations must return RxJava's SingleSubscribeOn, not a plain Single.
     */
    fun createOrder(cartId: String, deliveryPaymentOptionId: String, extraId: String?): SingleSubscribeOn<Order>

}
