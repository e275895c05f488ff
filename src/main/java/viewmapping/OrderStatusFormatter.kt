/*
 * Maps an order's state to the id of the string resource shown for it, leaving the lookup of the
 * text to the caller.
 */
package viewmapping

import ru.dalvoza.R
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.Order.State

/**
 * The text shown for an order's state, as a string resource.
 */
object OrderStatusFormatter {
    /**
     * With no else branch, this when must name every state to compile, so a new state needs its
     * own resource here.
     */
    fun format(order: Order): Int = when (order.state) {
        State.NEW -> R.string.order_state_new
        State.EXPIRED -> R.string.order_state_expired
        State.COLLECTED -> R.string.order_state_collected
        State.COLLECTING -> R.string.order_state_collecting
        State.SHIPPING -> R.string.order_state_shipping
        State.READY -> R.string.order_state_ready
        State.CANCELED -> R.string.order_state_canceled
        State.REJECTED -> R.string.order_state_rejected
        State.DONE -> R.string.order_state_done
    }
}
