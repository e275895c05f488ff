package orderflow

import app.support.ApiModule
import ru.dalvoza.customer.presentation.cart.order.OrderRouterHolder

/**
 * Module of the order flow: its factory puts a new flow on the root router it is given.
 */
class OrderFlowModule(val apiModule: ApiModule) {

    private val factory = CustomerOrderFlowFactory { router -> OrderRouterHolder(router) }

    /**
     * Each create() makes a new holder of the given router.
     */
    fun getFactory(): CustomerOrderFlowFactory = factory
}
