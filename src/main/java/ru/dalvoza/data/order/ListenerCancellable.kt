package ru.dalvoza.data.order

class ListenerCancellable(private val repository: OrderRepository,
                          private val listener: (Any) -> Unit) : T8.d_2 {

    override fun cancel() {
        // Removal only works if this is the reference that was added.
        repository.orderCreatedListeners.remove(listener)
    }
}
