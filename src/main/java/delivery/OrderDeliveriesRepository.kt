package delivery

import app.order.model.OrderDelivery
import io.reactivex.Single

/**
 * The deliveries an order is shipped in.
 */
interface OrderDeliveriesRepository {
    fun getDeliveries(orderId: String): Single<List<OrderDelivery>>

    fun getDelivery(deliveryId: String): Single<OrderDelivery>
}
