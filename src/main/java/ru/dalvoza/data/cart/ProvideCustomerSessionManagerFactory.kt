package ru.dalvoza.data.cart

import customerdi.CustomerModule
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.customer.presentation.CustomerSessionManager

/**
 * Dagger factory of the customer graph's CustomerSessionManager binding: the module hands out the manager its
 * provider builds.
 */
class ProvideCustomerSessionManagerFactory(
    private val module: CustomerModule,
    private val managerProvider: Provider<CustomerSessionManager>,
) : Factory<CustomerSessionManager> {
    override fun get(): CustomerSessionManager = module.provideCustomerSessionManager(managerProvider.get())
}
