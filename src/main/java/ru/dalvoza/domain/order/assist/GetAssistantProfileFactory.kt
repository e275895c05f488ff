/*
 * Factory that gets an order data source from its provider on each get and builds a new
 * GetAssistantProfile around it.
 */
package ru.dalvoza.domain.order.assist

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderDataSource

class GetAssistantProfileFactory(
        private val orderDataSourceProvider: Provider<OrderDataSource>
): Factory<GetAssistantProfile> {

    override fun get(): GetAssistantProfile {
        val orderDataSource = orderDataSourceProvider.get()
        return GetAssistantProfile(orderDataSource)
    }
}
