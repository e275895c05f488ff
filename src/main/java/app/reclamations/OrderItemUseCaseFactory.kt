/*
 * Builds a new OrderItemUseCase on every get(), asking the provider for the data source at that
 * moment rather than at construction.
 */
package app.reclamations

import di.ProviderGraph
import ru.dalvoza.domain.order.OrderDataSource

class OrderItemUseCaseFactory constructor(
    orderDataSourceProvider: ProviderGraph.OrderDataSourceProvider
) : dagger.internal.Factory<OrderItemUseCase> {

    /**
     * The assignment compiles only because the graph's provider type is a javax Provider of
     * OrderDataSource.
     */
    private val orderDataSourceProvider: javax.inject.Provider<OrderDataSource> = orderDataSourceProvider

    override fun get(): OrderItemUseCase {
        val orderDataSource = orderDataSourceProvider.get()
        return OrderItemUseCase(orderDataSource)
    }
}
