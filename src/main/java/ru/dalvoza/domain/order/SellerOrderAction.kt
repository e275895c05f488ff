/*
 * Places an order for an employee, passing the employee id as the third argument, where customer
 * orders pass an assistant code. PickupRetail goes through the scanned-products use case and then
 * clears the check. Every other choice goes straight to createOrder.create.
 */
package ru.dalvoza.domain.order

import app.checkout.CheckoutUseCase as ClearCheck
import io.reactivex.Single
import ru.dalvoza.domain.profile.employee.Employee

internal class SellerOrderAction(
    val params: CreateSellerOrder.Params,
    private val createSellerOrder: CreateSellerOrder
) : (Employee) -> Single<Order> {

    override fun invoke(employee: Employee): Single<Order> {
        val employeeId = employee.id
        val preparedOrder = params.preparedOrder
        val deliveryPaymentOptionId = params.deliveryPaymentOptionId
        return if (preparedOrder is DeliveryChoice.PickupRetail) {
            // If clearing fails, the returned Single fails too, even though the order was already
            // created.
            createSellerOrder.createScannedProductsOrder.execute(CreateScannedProductsOrder.Params(
                preparedOrder, deliveryPaymentOptionId, employeeId
            )).flatMap {
                // The order is emitted only after the check has been cleared.
                createSellerOrder.clearCheck.execute(ClearCheck.CheckoutParams()).andThen(Single.just(it))
            }
        } else {
            // The check is not cleared on this path.
            createSellerOrder.createOrder.create(
                preparedOrder, deliveryPaymentOptionId, employeeId
            )
        }
    }
}
