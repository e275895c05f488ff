/*
 * Declares a POST call that checks out one delivery by id, sends a CheckoutRequest and emits a
 * single CheckoutResponse.
 */
package ru.dalvoza.data.order

import http.BodyParam
import http.PathParam
import http.PostRequest
import io.reactivex.Single

interface DeliveryCheckoutApi {
    @PostRequest("/api/order-deliveries/{deliveryId}/checkout/")
    fun checkoutDelivery(@PathParam("deliveryId") deliveryId: String, @BodyParam body: CheckoutRequest): Single<CheckoutResponse>
}
