/*
 * Dagger factory that builds a new GetMyDeliveryAddresses on each get() from the
 * GetOrdersByDeliveryType provider.
 */
package ru.dalvoza.domain.order

import dagger.internal.Factory
import javax.inject.Provider

class GetMyDeliveryAddressesFactory (
    private val getMyOrdersProvider: Provider<GetOrdersByDeliveryType>
): Factory<GetMyDeliveryAddresses> {
    override fun get(): GetMyDeliveryAddresses {
        return GetMyDeliveryAddresses(getMyOrders = getMyOrdersProvider.get())
    }
}
