package ru.dalvoza.domain.order

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.order.assist.GetAssistantProfile
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode

/**
 * Places a customer's order with the stored assistant code, if one is still valid; the work
 * itself is placeCustomerOrder.
 */
class CreateCustomerOrder(
    internal val dispatchers: SharedInstanceHolder,
    internal val createOrder: CreateOrder,
    internal val getOrEraseAssistantCode: GetOrEraseAssistantCode,
    internal val setAssistantCode: GetAssistantProfile,
) {

    operator fun invoke(preparedOrder: DeliveryChoice, deliveryPaymentOptionId: String): Single<Order> =
        rxSingle(dispatchers.dispatcher) { placeCustomerOrder(preparedOrder, deliveryPaymentOptionId) }
}
