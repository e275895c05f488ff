/*
 * Factory creating a new GetOrdersByDeliveryType on each get, each starting at the default limit
 * with a data source from the provider.
 */
package ru.dalvoza.domain.order

import dagger.internal.Factory
import javax.inject.Provider

class GetOrdersByDeliveryTypeFactory(private val orderDataSourceProvider: Provider<OrderDataSource>)
    : Factory<GetOrdersByDeliveryType> {

    override fun get(): GetOrdersByDeliveryType {
        val orderDataSource = orderDataSourceProvider.get()
        return GetOrdersByDeliveryType(orderDataSource)
    }
}
