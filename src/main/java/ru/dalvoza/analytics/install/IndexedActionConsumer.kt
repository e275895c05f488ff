/*
 * Adapts a single-argument lambda to RxJava's Consumer so that it can be passed wherever a stream
 * expects a handler. The selector is fixed at construction, and the object holds no other state.
 */
package ru.dalvoza.analytics.install

import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment

// Wraps a callback as a consuming function; every selector forwards the value to the callback.
class IndexedActionConsumer(
    val selector: Int,
    val callback: (Any?) -> Any?
) : io.reactivex.functions.Consumer<Any?> {

    /**
     * The callback's return value is dropped. An exception thrown by the callback propagates to
     * whoever called accept.
     */
    override fun accept(p1: Any?) {
        when (selector) {
            0 -> callback.invoke(p1)
            1 -> callback.invoke(p1)
            2 -> {
                // Selectors 2 and 10 first read a value from another class; that value is not
                // passed to the callback.
                val states = OrderDetailsPresenter.ACTIVE_STATES
                callback.invoke(p1)
            }
            3 -> callback.invoke(p1)
            4 -> callback.invoke(p1)
            5 -> callback.invoke(p1)
            6 -> callback.invoke(p1)
            7 -> callback.invoke(p1)
            8 -> callback.invoke(p1)
            9 -> callback.invoke(p1)
            10 -> {
                val factory = DeliveryAddressFragment.Factory
                callback.invoke(p1)
            }
            11 -> callback.invoke(p1)
            12 -> callback.invoke(p1)
            13 -> callback.invoke(p1)
            14 -> callback.invoke(p1)
            15 -> callback.invoke(p1)
            else -> callback.invoke(p1)
        }
    }
}
