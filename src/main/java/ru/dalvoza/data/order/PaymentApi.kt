/*
 * Retrofit endpoints that start payment for an order; both POST to the same path and differ only
 * in request body and parsed reply.
 */
package ru.dalvoza.data.order

interface PaymentApi {
    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkout(@retrofit2.http.Path("id") id: String, @retrofit2.http.Body body: CheckoutRequest): io.reactivex.Single<PaymentLinkResponse>

    @retrofit2.http.POST("/api/orders/{id}/checkout/")
    fun checkoutSberbank(@retrofit2.http.Path("id") id: String, @retrofit2.http.Body body: SberbankCheckoutBody): io.reactivex.Single<PaymentCheckoutResponse>
}
