/*
 * Factory that, on each get, pulls an order data source and then an auth data source from their
 * providers and passes both to a new GetOrEraseAssistantCode.
 */
package ru.dalvoza.domain.order.assist

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.order.OrderDataSource

class GetOrEraseAssistantCodeFactory(
        private val orderDataSourceProvider: Provider<OrderDataSource>,
        private val authDataSourceProvider: Provider<AuthDataSource>
)
    : Factory<GetOrEraseAssistantCode> {

    override fun get(): GetOrEraseAssistantCode {
        val orderDataSource = orderDataSourceProvider.get()
        val authDataSource = authDataSourceProvider.get()
        return GetOrEraseAssistantCode(orderDataSource, authDataSource)
    }
}
