package customerdi

import android.content.Context
import ru.dalvoza.customer.presentation.CustomerSessionManager
import ru.dalvoza.customer.presentation.CustomerSessionNotifier

/**
 * Customer-session bindings of the customer graph.
 */
class CustomerModule {
    fun provideCustomerSessionNotifier(context: Context): CustomerSessionNotifier = CustomerSessionNotifier(context)

    fun provideCustomerSessionManager(manager: CustomerSessionManager): CustomerSessionManager = manager

    /**
     * The application context, so nothing the graph keeps holds on to a screen.
     */
    fun provideContext(context: Context): Context = context.applicationContext ?: context
}
