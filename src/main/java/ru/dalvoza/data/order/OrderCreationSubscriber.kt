package ru.dalvoza.data.order

class OrderCreationSubscriber(private val repository: OrderRepository) : P8.o_2<CreateOrderResponse> {

    override fun a(emitter: P8.n_2<CreateOrderResponse>) {
        // The same reference is registered here and removed on cancellation.
        val listenerRef = (emitter as P8.n_2<Any>)::onNext
        repository.orderCreatedListeners.add(listenerRef)
        emitter.c(ListenerCancellable(repository, listenerRef))
    }
}
