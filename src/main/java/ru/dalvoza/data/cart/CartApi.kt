/*
 * Declares the cart HTTP endpoints, each returning an RxJava Single that emits one parsed
 * response. They cover reading the cart, posting item lists, reading a product's availability per
 * size, and requesting delivery options for an address.
 */
package ru.dalvoza.data.cart

import delivery2.DeliveryOption

import http.Body
import http.GetRequest
import http.Path
import http.PostRequest

import io.reactivex.Single as Single2

interface CartApi {

    @GetRequest("api/v2/cart/")
    fun getCart(): Single2<CartResponse2>

    @PostRequest("api/v2/cart/")
    fun addItems(@Body request: CheckoutRequest): Single2<CartResponse>

    /**
     * Same path, method and body type as addItems, so at the HTTP level the two calls differ only
     * by name.
     */
    @PostRequest("api/v2/cart/")
    fun replaceItems(@Body request: CheckoutRequest): Single2<CartResponse>

    @GetRequest("api/products/{id}/available/?version=3")
    fun getProductAvailability(@Path("id") productId: String): Single2<List<ProductAvailability2>>

    @PostRequest("/api/cart/delivery/")
    fun getDeliveryOptions(@Body request: CartDeliveryRequest): Single2<DeliveryOption>
}
