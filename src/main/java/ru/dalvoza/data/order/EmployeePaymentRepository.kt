package ru.dalvoza.data.order

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.order.OrderApi as PaymentRepository

class EmployeePaymentRepository(
    private val network: Network,
    private val paymentApi: DeliveryCheckoutApi,
    private val schedulers: RxSchedulers,
) : PaymentRepository {
    /**
     * Emits the payment id and checkout URL, subscribed on the io scheduler. returnUrl may be null and goes
     * into CheckoutRequest as is.
     */
    override fun createOrder(
        deliveryId: String,
        paymentOptionId: String,
        returnUrl: String?
    ) = network.prepareRequest(
        paymentApi.checkoutDelivery(deliveryId,
            CheckoutRequest(
                returnUrl,
                paymentOptionId
            )
        )
    )
        .map(CheckoutDeliveryUrlMapper)
        .subscribeOn(schedulers.io())

}
