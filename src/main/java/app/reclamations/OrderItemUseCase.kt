/*
 * Fetches the reclamation form for one order item by passing its id to the order data source's
 * tracking fetch.
 */
package app.reclamations

import io.reactivex.Single
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.reclamation.ReclamationForm
import usecase.UseCase

class OrderItemUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<OrderItemUseCase.OrderItemParams, Single<ReclamationForm>>(0) {

    /**
     * Carries only the item id; nothing here checks it for empty or unknown values.
     */
    class OrderItemParams(val orderItemId: String)

    /**
     * Returns the reclamation form fetched for orderItemId, unchanged.
     */
    override fun execute(params: OrderItemParams): Single<ReclamationForm> {
        return orderDataSource.fetchOrderTracking(params.orderItemId)
    }

}
