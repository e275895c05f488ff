package app.reclamations

import di.ProviderGraph
import ru.dalvoza.domain.order.OrderDataSource

class OrderItemUseCaseFactory constructor(
    orderDataSourceProvider: ProviderGraph.OrderDataSourceProvider
) : L8.c_2<OrderItemUseCase> {

    private val orderDataSourceProvider: d9.a_2<OrderDataSource> = orderDataSourceProvider

    /**
     * Builds a new use case on every call, taking the data source from the provider each time.
     */
    override fun get(): OrderItemUseCase {
        val orderDataSource = orderDataSourceProvider.get()
        return OrderItemUseCase(orderDataSource)
    }
}
