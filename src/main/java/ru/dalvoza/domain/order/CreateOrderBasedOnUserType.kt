/*
 * Creates an order by routing on the caller's user type, passing the same prepared order and
 * payment option id down either path. Sellers go through CreateSellerOrder, and customers go
 * through createCustomerOrder.
 */
package ru.dalvoza.domain.order

import app.checkout.ClearCheckUseCase
import io.reactivex.Single
import ru.dalvoza.order.user.OrderUserType
import usecase.SingleUseCase

class CreateOrderBasedOnUserType(
    private val createCustomerOrder: CreateCustomerOrder,
    private val createSellerOrder: CreateSellerOrder,
    internal val notifyCheckChanged: ClearCheckUseCase
) : SingleUseCase<CreateOrderBasedOnUserType.Params, Order>() {

    override fun execute(params: Params): Single<Order> {
        return params.let {
            when (it.userType) {
                // Only the seller branch attaches a follow-up: CheckChangedAction gets these
                // params and this use case. It runs after the order is emitted to the subscriber,
                // and an error skips it.
                OrderUserType.SELLER -> CreateSellerOrder.Params(
                    preparedOrder = it.preparedOrder,
                    deliveryPaymentOptionId = it.deliveryPaymentOptionId,
                ).let(createSellerOrder::execute).doAfterSuccess(CheckChangedAction(it, this@CreateOrderBasedOnUserType))
                // The customer branch has no after-success action, so nothing is notified here.
                OrderUserType.CUSTOMER -> createCustomerOrder(
                    preparedOrder = it.preparedOrder,
                    deliveryPaymentOptionId = it.deliveryPaymentOptionId,
                )
            }
        }
    }

    class Params(
        val userType: OrderUserType,
        val preparedOrder: DeliveryChoice,
        val deliveryPaymentOptionId: String
    )
}
