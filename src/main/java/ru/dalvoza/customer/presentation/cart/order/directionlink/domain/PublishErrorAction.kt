/*
 * Ignores its argument and publishes ErrorAction as a label through the given ExecutorImpl.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

class PublishErrorAction(
    private val executorImpl: DirectionLinkStoreFactory.ExecutorImpl
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        executorImpl.publish(DirectionLinkStore.StoreAction.ErrorAction)
    }
}
