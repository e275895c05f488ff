/*
 * Creates an order for the current employee by first loading it through GetCurrentEmployee and
 * then choosing a path. A customer goes to CreateOrder with a null employee id. A seller goes to
 * CreateScannedProductsOrder for a pickup-retail choice, and to CreateOrder with the seller's id
 * for any other delivery choice. An error while loading the employee ends the Single before any
 * order is attempted.
 */
package ru.dalvoza.domain.order

import app.checkout.CheckoutUseCase
import io.reactivex.Single
import ru.dalvoza.core.rx.doActionCompletable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import usecase.SingleUseCase

class CreateSellerOrder(
    internal val createOrder: CreateOrder,
    internal val createScannedProductsOrder: CreateScannedProductsOrder,
    private val getEmployee: GetCurrentEmployee,
    internal val clearCheck: CheckoutUseCase
) : SingleUseCase<CreateSellerOrder.Params, Order>() {

    override fun execute(params: Params): Single<Order> {
        return getEmployee.execute(Empty).flatMap {
            when (it) {
                is Employee.Customer ->
                    createOrder.create(params.preparedOrder, params.deliveryPaymentOptionId, null)
                is Employee.Seller -> {
                    // This when is used as a value with no else branch, so it has to cover every
                    // DeliveryChoice subtype. Adding a subtype makes this fail to compile until it
                    // is routed.
                    when (params.preparedOrder) {
                        is DeliveryChoice.PickupRetail -> {
                            // Only this path creates a scanned-products order under the
                            // seller's id and clears the check afterwards.
                            CreateScannedProductsOrder.Params(
                                preparedOrder = params.preparedOrder,
                                deliveryPaymentOptionId = params.deliveryPaymentOptionId,
                                extraId = it.id
                            ).let<CreateScannedProductsOrder.Params, Single<Order>>(
                                createScannedProductsOrder::execute
                            ).doActionCompletable { clearCheck(Unit) }
                        }
                        is DeliveryChoice.Delivery, is DeliveryChoice.Pickup, is DeliveryChoice.PickupNow -> {
                            createOrder.create(params.preparedOrder, params.deliveryPaymentOptionId, it.id)
                        }
                    }
                }
            }
        }
    }

    class Params(
        val preparedOrder: DeliveryChoice,
        val deliveryPaymentOptionId: String
    )
}
