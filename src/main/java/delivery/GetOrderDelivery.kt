/*
 * Fetches one order delivery through the repository. The OrderDataSource constructor wraps the
 * source in OrderDataSourceDeliveries, which turns a suspend result into a Single.
 */
package delivery

import app.order.model.OrderDelivery
import io.reactivex.Single
import ru.dalvoza.domain.order.OrderDataSource

/**
 * Loads one delivery of an order.
 */
class GetOrderDelivery(val repository: OrderDeliveriesRepository) {

    constructor(orderDataSource: OrderDataSource) : this(OrderDataSourceDeliveries(orderDataSource))

    operator fun invoke(deliveryId: String): Single<OrderDelivery> = repository.getDelivery(deliveryId)
}
