/*
 * Ignores its argument and dispatches Message.LoadMessage to the reducer through the given
 * ExecutorImpl.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

class DispatchLoadMessage(
    private val executorImpl: DirectionLinkStoreFactory.ExecutorImpl
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        executorImpl.dispatch(DirectionLinkStoreFactory.Message.LoadMessage)
    }
}
