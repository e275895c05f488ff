package ru.dalvoza.domain.order

import io.reactivex.internal.operators.single.SingleSubscribeOn

interface OrderRemoteDataSource {

    /**
     * extraId may be null here. createOrderStrict requires one.
     */
    fun createOrder(cartId: String, deliveryPaymentOptionId: String, extraId: String?): SingleSubscribeOn<Order>
    
    fun createOrderStrict(cartId: String, deliveryPaymentOptionId: String, extraId: String): SingleSubscribeOn<Order>

}
