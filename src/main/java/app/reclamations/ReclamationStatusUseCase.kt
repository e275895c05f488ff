/*
 * Fetches the order payment options for a reclamation id from the order data source. The result
 * comes back as Any, so callers cast it.
 */
package app.reclamations

import ru.dalvoza.domain.order.OrderDataSource
import usecase.UseCase

class ReclamationStatusUseCase constructor(
        private val orderDataSource: OrderDataSource
) : UseCase<ReclamationStatusUseCase.ReclamationParams, Any>(0) {

    class ReclamationParams(val reclamationId: String)

    override fun execute(params: ReclamationParams): Any {
        return orderDataSource.fetchOrderPaymentOptions(params.reclamationId)
    }
}
