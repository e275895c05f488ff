/*
 * Dagger factory that builds a new CreateOrderBasedOnUserType on each get(), taking its
 * customer-order, seller-order and check use cases from their providers.
 */
package ru.dalvoza.domain.order

import app.checkout.ClearCheckUseCase
import dagger.internal.Factory
import javax.inject.Provider

class CreateOrderBasedOnUserTypeFactory (
    private val createCustomerOrderProvider: Provider<CreateCustomerOrder>,
    private val createSellerOrderProvider: Provider<CreateSellerOrder>,
    private val notifyCheckChangedProvider: Provider<ClearCheckUseCase>
): Factory<CreateOrderBasedOnUserType> {
    override fun get(): CreateOrderBasedOnUserType {
        // All three providers are queried again on every call.
        return CreateOrderBasedOnUserType(createCustomerOrder = createCustomerOrderProvider.get(), createSellerOrder = createSellerOrderProvider.get(), notifyCheckChanged = notifyCheckChangedProvider.get())
     }
}
