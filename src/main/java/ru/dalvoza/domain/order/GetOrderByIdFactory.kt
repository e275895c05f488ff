/*
 * Factory building a new GetOrderById on each get, using the data source its provider returns at
 * that moment.
 */
package ru.dalvoza.domain.order

import dagger.internal.Factory
import javax.inject.Provider

class GetOrderByIdFactory(private val orderDataSourceProvider: Provider<OrderDataSource>)
    : Factory<GetOrderById> {

    override fun get(): GetOrderById {
        val orderDataSource = orderDataSourceProvider.get()
        return GetOrderById(orderDataSource)
    }
}
