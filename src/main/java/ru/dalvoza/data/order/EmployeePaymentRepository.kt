package ru.dalvoza.data.order

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.order.PaymentRepository

class EmployeePaymentRepository(
    private val network: Network,
    private val paymentApi: PaymentApi2,
    private val schedulers: RxSchedulers,
) : PaymentRepository {
    /**
     * Emits only the checkout URL, subscribed on the io scheduler. paymentId may be null and goes
     * into CheckoutRequest as is.
     */
    override fun checkoutDeliveryUrl(
        deliveryId: String,
        paymentOptionId: String,
        paymentId: String?
    ) = network.prepare(
        paymentApi.checkoutDelivery(deliveryId,
            CheckoutRequest(
                paymentId,
                paymentOptionId
            )
        )
    )
        .map { it.url }
        .subscribeOn(schedulers.io())

}
