/*
 * Callback that turns a loaded Order into an OrderSummary and shows it on the presenter's view.
 * The summary copies the order's id, number, total, delivery type and payment options. It also
 * carries an OrderParcel payment target built from the same id and number.
 */
package ru.dalvoza.customer.presentation.profile.order

import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.payment.PaymentTargetParcel

class OnPayClicked5(private val presenter: OrdersPresenter) : Function1<Order, Unit> {

    override fun invoke(order: Order) {

        val targetParcel = PaymentTargetParcel.OrderParcel(order.orderId, order.orderNumber)

        val orderSumm = OrderSummary(
            order.orderId,
            order.orderNumber,
            order.totalAmount,
            order.deliveryType,
            order.availablePaymentOptions,
            null,
            targetParcel
        )

        // Progress is hidden before the summary is shown, so the loading indicator never stays
        // over the result.
        presenter.view.hideProgress()
        presenter.view.showOrder(orderSumm)

    }

}
