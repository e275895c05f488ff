package app.di3

import app.core.CoreComponent
import orderflow.OrderComponentHolder
import orderflow.OrderComponentImpl

/**
 * Holds the order flow's graph, which screens build on first use and then share.
 */
object AppComponentHolder {

    /**
     * The order flow's graph, built over the core component on the first call and kept in
     * [OrderComponentHolder] for later ones.
     */
    @JvmStatic
    fun get(): OrderComponentImpl {
        OrderComponentHolder.INSTANCE?.let { return it }
        val component = OrderComponentImpl(CoreComponent.INSTANCE)
        OrderComponentHolder.INSTANCE = component
        return component
    }
}
