/*
 * Adapts a lambda to RxJava's Consumer so that it can be handed to a subscribe call. The selector,
 * set once at construction, only decides which branch runs, and the instance holds no mutable
 * state.
 */
package ru.dalvoza.analytics.install

import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter

// Wraps a callback as a consuming function; every selector forwards the value to the callback.
class IndexedConsumer(
    val selector: Int,
    val callback: (Any?) -> Any?
) : io.reactivex.functions.Consumer<Any?> {

    /**
     * Any selector outside 0 to 13, negatives included, takes the else branch, which acts the same
     * way. The callback's result is always discarded.
     */
    override fun accept(p1: Any?) {
        when (selector) {
            0 -> {
                callback.invoke(p1)
            }
            1 -> {
                callback.invoke(p1)
            }
            2 -> {
                // Selectors 2 and 3 read OrderDetailsPresenter.ACTIVE_STATES before calling back;
                // the callback does not receive that value.
                val states = OrderDetailsPresenter.ACTIVE_STATES
                callback.invoke(p1)
            }
            3 -> {
                val states = OrderDetailsPresenter.ACTIVE_STATES
                callback.invoke(p1)
            }
            4 -> {
                callback.invoke(p1)
            }
            5 -> {
                callback.invoke(p1)
            }
            6 -> {
                callback.invoke(p1)
            }
            7 -> {
                callback.invoke(p1)
            }
            8 -> {
                callback.invoke(p1)
            }
            9 -> {
                callback.invoke(p1)
            }
            10 -> {
                callback.invoke(p1)
            }
            11 -> {
                callback.invoke(p1)
            }
            12 -> {
                callback.invoke(p1)
            }
            13 -> {
                callback.invoke(p1)
            }
            else -> callback.invoke(p1)
        }
    }
}
