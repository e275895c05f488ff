package orderflow

import app.navigation.RouterRoot
import ru.dalvoza.customer.presentation.cart.order.OrderRouterHolder

/**
 * Builds the order flow over a root router: the holder of the router the order chain navigates
 * with.
 */
fun interface CustomerOrderFlowFactory {
    fun create(router: RouterRoot): OrderRouterHolder
}
