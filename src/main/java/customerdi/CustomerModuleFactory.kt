package customerdi

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.customer.presentation.CustomerSessionNotifier

/**
 * Builds the session notifier of CustomerModule from the context read at get(). The index is the
 * binding's number in the graph; this factory serves binding 1.
 */
class CustomerModuleFactory(
    private val module: CustomerModule,
    private val contextProvider: Provider<Context>,
    private val index: Int
) : Factory<CustomerSessionNotifier> {
    override fun get(): CustomerSessionNotifier = module.provideCustomerSessionNotifier(contextProvider.get())
}
