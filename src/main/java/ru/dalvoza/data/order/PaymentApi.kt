package ru.dalvoza.data.order

/**
 * Both calls share one path and one id. Only the body type and the response type differ.
 */
interface PaymentApi {
    @ja.o_2("/api/orders/{id}/checkout/")
    fun checkout(@ja.s("id") id: String, @ja.a_2 body: CheckoutRequest): P8.s<PaymentLinkResponse>

    @ja.o_2("/api/orders/{id}/checkout/")
    fun checkoutSberbank(@ja.s("id") id: String, @ja.a_2 body: SberbankCheckoutBody): P8.s<PaymentCheckoutResponse>
}
