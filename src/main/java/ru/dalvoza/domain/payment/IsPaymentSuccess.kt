/*
 * Tells whether a payment target counts as paid by loading it and checking its available actions.
 * A courier delivery counts as paid when DELIVER is among its actions. An order counts as paid
 * when it offers neither PAY nor PAY_CASH. Each call does a fresh load, and errors from that load
 * pass through.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import deliveries.GetDelivery
import io.reactivex.Single
import issuingorder.GetIssuingOrder
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.order.GetOrderById
import ru.dalvoza.domain.order.Order
import javax.inject.Inject

class IsPaymentSuccess @Inject constructor(
    getDelivery: GetDelivery,
    getIssuingOrder: GetIssuingOrder,
    getOrder: GetOrderById,
    private val applicationInfo: BuildConfig
) {

    private val delivery = getDelivery
    private val order = getOrder

    operator fun invoke(
        paymentFlowType: PaymentTargetParcel
    ): Single<Boolean> {
        return when (paymentFlowType) {
            is PaymentTargetParcel.CourierDelivery -> {
                // For example, a delivery whose actions include DELIVER maps to true, and one
                // without DELIVER maps to false.
                delivery.execute(
                    GetDelivery.Params(deliveryId = paymentFlowType.deliveryId)
                )
                    .map { delivery ->
                        delivery.availableActions.contains(Delivery.Action.DELIVER)
                    }
            }
            is PaymentTargetParcel.Order -> {
                applicationInfo.applicationType()
                // For example, actions {PAY, CANCEL} give false, and {CANCEL} or an empty set give
                // true.
                order.execute(GetOrderById.Params(orderId = paymentFlowType.orderId.value))
                    .map { it.actions }
                    .map { orderActions ->
                        paymentActions.intersect(orderActions).isEmpty()
                    }
            }
        }
    }

    private companion object {

        /**
         * Order actions whose presence makes invoke report an order as not paid.
         */
        val paymentActions = setOf(
            Order.Action.PAY,
            Order.Action.PAY_CASH,
        )
    }
}
