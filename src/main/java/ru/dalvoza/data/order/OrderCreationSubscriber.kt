/*
 * Connects the repository's order-created listener list to an Observable: each subscription adds
 * its emitter's onNext as a listener and removes it again when cancelled.
 */
package ru.dalvoza.data.order

import ru.dalvoza.domain.order.Order as CreateOrderResponse

class OrderCreationSubscriber(private val repository: OrderRepository) : io.reactivex.ObservableOnSubscribe<CreateOrderResponse> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<CreateOrderResponse>) {
        val listenerRef = (emitter as io.reactivex.ObservableEmitter<Any>)::onNext
        repository.orderCreatedListeners.add(listenerRef)
        // The same listenerRef object that was added is passed on, so cancel removes exactly this
        // subscriber's entry.
        emitter.setCancellable(ListenerCancellable(repository, listenerRef))
    }
}
