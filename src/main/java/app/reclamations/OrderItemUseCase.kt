package app.reclamations

import ru.dalvoza.domain.order.OrderDataSource
import usecase.UseCase

class OrderItemUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<OrderItemUseCase.OrderItemParams, Any>(0) {

    class OrderItemParams(val orderItemId: String)

    /**
     * Returns the order tracking fetched for orderItemId, unchanged.
     */
    override fun execute(params: OrderItemParams): Any {
        return orderDataSource.fetchOrderTracking(params.orderItemId)
    }

}
