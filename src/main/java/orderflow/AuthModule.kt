package orderflow

import app.auth.AuthSessionStore
import ru.dalvoza.customer.presentation.cart.order.CustomerOrderFlowStarter

/**
 * Module of the order flow's login state: its factory makes the starters that check the session
 * before an order is started.
 */
class AuthModule(val sessionStore: AuthSessionStore) {

    private val factory: CustomerOrderFlowStarterFactory = object : CustomerOrderFlowStarterFactory {
        override fun create(fragment: ru.dalvoza.presentation.base.AbsBaseFragment<*>): CustomerOrderFlowStarter =
            CustomerOrderFlowStarter(sessionStore.get(), fragment)
    }

    /**
     * Each create() makes a new starter on the given fragment, over the session's auth state.
     */
    fun getFactory(): CustomerOrderFlowStarterFactory = factory
}
