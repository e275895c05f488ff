package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongChoice
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongTime
import ru.dalvoza.domain.order.Order
import text.format

internal suspend fun ProlongStoreFactory.ExecutorImpl.handleInitialAction(factory: ProlongStoreFactory) {
    val resources = factory.resourceManager
    val order = factory.order
    // Yields 0 when the order has no items. toInt drops any fractional part, so 12.7 becomes 12.
    val maxDiscount = order.items.maxOfOrNull { it.discount }?.toInt() ?: 0

    val list = buildList {
        // The empty choice is always added first, so the list is never empty.
        add(ProlongTime(ProlongChoice.EmptyChoice.EMPTY, resources.prolongTitle, resources.prolongButton, maxDiscount))
        if (order.actions.contains(Order.Action.PROLONG)) {
            add(
                ProlongTime(
                    value = ProlongChoice.CustomChoice(order.id),
                    title = order.prolongDate.format(),
                    subtitle = resources.prolongMessage,
                    discount = 0
                )
            )
        }
    }

    // last() never throws here. It preselects the prolong-date choice when PROLONG is offered, and
    // the empty choice otherwise.
    dispatch(ProlongStoreFactory.Message.StateChanged(ProlongStore.State.Ready(list, list.last())))
}
