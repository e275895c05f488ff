/*
 * Submits a prepared order through the data-source call that matches its delivery choice, records
 * it for tracking, then updates the cart. In seller mode the cart is only read again; otherwise
 * the ordered items' cart products are added.
 */
package ru.dalvoza.domain.order

import kotlinx.coroutines.rx2.await
import tracking.trackCreatedOrder

internal suspend fun CreateOrder.placeOrder(
    preparedOrder: DeliveryChoice,
    deliveryPaymentOptionId: String,
    assistantCode: String?
): Order {
    // PickupNow and PickupRetail share submitPreparedOrder. The assistant code goes into the
    // tipsEmployeeId slot.
    val order = when (preparedOrder) {
        is DeliveryChoice.Delivery -> orderDataSource.submitOrder(
            preparedOrder,
            deliveryPaymentOptionId,
            assistantCode
        )
        is DeliveryChoice.Pickup -> orderDataSource.submitOrderWithPayment(
            preparedOrder,
            deliveryPaymentOptionId,
            assistantCode
        )
        is DeliveryChoice.PickupNow -> orderDataSource.submitPreparedOrder(
            preparedOrder,
            deliveryPaymentOptionId,
            assistantCode
        )
        is DeliveryChoice.PickupRetail -> orderDataSource.submitPreparedOrder(
            preparedOrder,
            deliveryPaymentOptionId,
            assistantCode
        )
    }.await()
    // Runs only after submission succeeds. A failed Single throws from await, which skips both
    // tracking and the cart step.
    applicationInfo.trackCreatedOrder()
    if (authDataSource.isSellerMode()) {
        cartDataSource.observeCartProducts(true, true, true).await()
    } else {
        val productIds = ArrayList(order.items.map { it.cartProduct })
        cartDataSource.addProducts(productIds).await()
    }
    return order
}
