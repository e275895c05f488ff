/*
 * Builds the first list of prolong options from the order and moves the store to Ready. A default
 * empty choice always comes first and carries the largest item discount. A custom choice for this
 * order is added only when the order's actions include PROLONG.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongChoice
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongTime
import ru.dalvoza.domain.order.Order
import text.Badge

internal suspend fun ProlongStoreFactory.ExecutorImpl.handleInitialAction(factory: ProlongStoreFactory) {
    val resources = factory.resourceManager
    val order = factory.order
    // Yields 0 when the order has no items.
    val maxDiscount = order.items.maxOfOrNull { it.cartProduct.product.discount ?: 0 } ?: 0

    val list = buildList {
        add(ProlongTime(ProlongChoice.EmptyChoice.EMPTY, resources.prolongTitle, resources.prolongButton, maxDiscount))
        if (order.actions.contains(Order.Action.PROLONG)) {
            add(
                ProlongTime(
                    type = ProlongChoice.Custom(order.id),
                    label = Badge.Plain(order.prolongActionLabel),
                    description = resources.prolongMessage,
                    discountPercent = 0
                )
            )
        }
    }

    // The list always holds the default entry, so last() cannot fail. It selects the custom choice
    // when one exists and the default otherwise.
    dispatchMessage(ProlongStoreFactory.Message.StateChanged(ProlongStore.State.Ready(list, list.last())))
}
