/*
 * Function object run with a placed order: it ignores the order and clears the check only when the
 * prepared choice is PickupRetail.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.Empty

internal class CheckChangedAction(
    val params: CreateOrderBasedOnUserType.Params,
    private val createOrderBasedOnUserType: CreateOrderBasedOnUserType
) : (Order) -> Unit {

    override fun invoke(order: Order) {
        if (params.preparedOrder is DeliveryChoice.PickupRetail) {
            createOrderBasedOnUserType.notifyCheckChanged.clearCheck(Empty)
        }
    }
}
