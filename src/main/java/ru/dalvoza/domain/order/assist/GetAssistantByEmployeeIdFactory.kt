/*
 * Factory that, on every get, asks the provider for an order data source and wraps it in a new
 * GetAssistantByEmployeeId.
 */
package ru.dalvoza.domain.order.assist

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderDataSource

class GetAssistantByEmployeeIdFactory(
        private val orderDataSourceProvider: Provider<OrderDataSource>
): Factory<GetAssistantByEmployeeId> {

    override fun get(): GetAssistantByEmployeeId {
        val orderDataSource = this.orderDataSourceProvider.get()
        return GetAssistantByEmployeeId(orderDataSource)
    }
}
