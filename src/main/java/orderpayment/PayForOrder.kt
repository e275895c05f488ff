package orderpayment

import io.reactivex.Single
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.reclamation.Reclamation

/**
 * Loads the ways the order can still be paid for.
 */
class PayForOrder(private val orderDataSource: OrderDataSource) {
    operator fun invoke(orderId: String): Single<Reclamation> = orderDataSource.fetchOrderPaymentOptions(orderId)
}
