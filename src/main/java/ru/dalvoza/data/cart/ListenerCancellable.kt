/*
 * Cancel handle that removes one listener from the repository's updateListeners when the
 * subscription is cancelled.
 */
package ru.dalvoza.data.cart

import io.reactivex.functions.Cancellable as CancelHandle

import listeners.ProductUpdateListener

class ListenerCancellable(
    private val repository: CartRepository,
    private val listener: ProductUpdateListener,
) : CancelHandle {

    override fun cancel() {
        repository.updateListeners -= listener
    }
}
