/*
 * Fetches order details for a reclamation id from the order data source. The result is typed Any,
 * so callers must cast it themselves.
 */
package app.reclamations

import ru.dalvoza.domain.order.OrderDataSource
import usecase.UseCase

class ReclamationDetailsUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<ReclamationDetailsUseCase.ReclamationParams, Any>(0) {

    class ReclamationParams(val reclamationId: String)

    override fun execute(params: ReclamationParams): Any {
        return orderDataSource.fetchOrderDetails(params.reclamationId)
    }

}
