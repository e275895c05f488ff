package ru.dalvoza.data.order

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.order.OrderRemoteDataSource

class CustomerPaymentRepository(
    private val network: Network,
    private val paymentApi: PaymentApi,
    private val schedulers: RxSchedulers,
) : OrderRemoteDataSource {
    /**
     * Only the confirmation URL is emitted, and the payment id in the response is discarded.
     */
    override fun createOrder(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String?,
    ) =
        network
            .prepareRequest(paymentApi.checkout(orderId, CheckoutRequest(returnUrl, paymentOptionId)))
            .map { it.url }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Emits the top-level confirmationUrl, not anything from the nested confirmation. Here
     * returnUrl must be non-null.
     */
    override fun createOrderStrict(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String,
    ) =
        network
            .prepareRequest(paymentApi.checkoutSberbank(orderId, SberbankCheckoutBody(paymentOptionId, returnUrl)))
            .map { it.confirmationUrl }
            .subscribeOn(schedulers.ioScheduler())
}
