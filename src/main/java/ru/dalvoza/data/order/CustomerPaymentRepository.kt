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
     * Emits the payment id and its confirmation URL.
     */
    override fun createOrder(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String?,
    ) =
        network
            .prepareRequest(paymentApi.checkout(orderId, CheckoutRequest(returnUrl, paymentOptionId)))
            .map(CheckoutUrlMapper)
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Emits the Sberbank settings: the top-level confirmationUrl and the nested confirmation's
     * invoice and merchant data. Here returnUrl must be non-null.
     */
    override fun createOrderStrict(
        orderId: String,
        paymentOptionId: String,
        returnUrl: String,
    ) =
        network
            .prepareRequest(paymentApi.checkoutSberbank(orderId, SberbankCheckoutBody(paymentOptionId, returnUrl)))
            .map(CheckoutSberbankMapper)
            .subscribeOn(schedulers.ioScheduler())
}
