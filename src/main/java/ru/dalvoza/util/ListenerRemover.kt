/*
 * An Action that removes one listener holder from the subscription's list when its stream has
 * terminated.
 */
package ru.dalvoza.util

class ListenerRemover(private val subscription: FragmentViewVisibilityAwareSubscriptionImpl,
                      private val listenerHolder: FragmentViewVisibilityAwareSubscriptionImpl.ListenerHolder<Any?>) : io.reactivex.functions.Action {
    override fun run() {
        subscription.listenerHolders.remove(listenerHolder)
    }
}
