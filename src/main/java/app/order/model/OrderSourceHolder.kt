/*
 * Wraps an OrderDataSource as a DataSourceUseCase with no further behaviour.
 */
package app.order.model

import ru.dalvoza.domain.order.OrderDataSource
import usecase.DataSourceUseCase as UseCase

class OrderSourceHolder(val orderDataSource: OrderDataSource) : UseCase(0)
