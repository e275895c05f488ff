package delivery

import app.order.model.OrderDelivery
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.domain.order.OrderDataSource

/**
 * An order's deliveries as the order data source gives them: the list through confirmOrder, one
 * delivery through its suspend getOrderDeliveryInfo.
 */
class OrderDataSourceDeliveries(private val orderDataSource: OrderDataSource) : OrderDeliveriesRepository {

    override fun getDeliveries(orderId: String): Single<List<OrderDelivery>> =
        orderDataSource.confirmOrder(orderId)

    override fun getDelivery(deliveryId: String): Single<OrderDelivery> = rxSingle {
        orderDataSource.getOrderDeliveryInfo(deliveryId).fold({ throw it }, { it })
    }
}
