/*
 * Rx Cancellable that, when a subscription ends, removes its listener from the repository's
 * order-created listeners.
 */
package ru.dalvoza.data.order

class ListenerCancellable(private val repository: OrderRepository,
                          private val listener: (Any) -> Unit) : io.reactivex.functions.Cancellable {

    override fun cancel() {
        repository.orderCreatedListeners.remove(listener)
    }
}
