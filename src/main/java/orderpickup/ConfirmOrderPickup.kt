package orderpickup

import delivery.OrderDelivery
import io.reactivex.Single
import ru.dalvoza.domain.order.OrderDataSource

/**
 * Confirms that the customer has picked the order up; answers with the order's deliveries.
 */
class ConfirmOrderPickup(private val orderDataSource: OrderDataSource) {
    operator fun invoke(orderId: String): Single<List<OrderDelivery>> = orderDataSource.confirmOrder(orderId)
}
