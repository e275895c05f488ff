/*
 * Places a customer order with the stored assistant code, and places it again without the code if
 * the code is rejected.
 */
package ru.dalvoza.domain.order

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import ru.dalvoza.domain.order.assist.GetAssistantProfile

// When the assistant code is rejected, the order is created again without it.
internal suspend fun CreateCustomerOrder.placeCustomerOrder(
    preparedOrder: DeliveryChoice,
    deliveryPaymentOptionId: String
): Order {
    try {
        // A missing or blank code is sent as null.
        val assistantCode = getOrEraseAssistantCode.getOrEraseAssistantCode().awaitSingleOrNull()
        val order = createOrder.create(
            preparedOrder,
            deliveryPaymentOptionId,
            assistantCode.takeIf { !it.isNullOrBlank() }
        ).await()
        // After a successful order, the stored code is reset with a null profile param.
        setAssistantCode.execute(GetAssistantProfile.Params(null)).await()
        return order
    } catch (e: IncorrectAssistantCodeException) {
        setAssistantCode.execute(GetAssistantProfile.Params(null)).await()
    }
    // This second attempt is not guarded, so any failure here reaches the caller, including
    // another IncorrectAssistantCodeException.
    return createOrder.create(
        preparedOrder,
        deliveryPaymentOptionId,
        assistantCode = null
    ).await()
}
