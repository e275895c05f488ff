package delivery

import app.order.model.OrderDelivery
import io.reactivex.Single

/**
 * Loads one delivery of an order.
 */
class GetOrderDelivery(val repository: OrderDeliveriesRepository) {
    operator fun invoke(deliveryId: String): Single<OrderDelivery> = repository.getDelivery(deliveryId)
}
