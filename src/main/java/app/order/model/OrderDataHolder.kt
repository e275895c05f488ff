/*
 * Wraps an OrderDataSource as a DataSourceUseCase; OrderIdParam is constructed from an order id.
 */
package app.order.model

import ru.dalvoza.domain.order.OrderDataSource
import usecase.DataSourceUseCase as UseCase

class OrderDataHolder(val orderDataSource: OrderDataSource) : UseCase(0) {
	class OrderIdParam(orderId: String)
}
