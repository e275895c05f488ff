package orderpayment

import io.reactivex.Single
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDataSource

/**
 * Reloads the order to read its payment state.
 */
class GetOrderPaymentStatus(private val orderDataSource: OrderDataSource) {
    operator fun invoke(orderId: String): Single<Order> = orderDataSource.fetchOrderStatus(orderId)
}
