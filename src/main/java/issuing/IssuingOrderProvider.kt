package issuing

import dagger.internal.Factory
import issuingorder.GetIssuingOrder
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderDataSource

/**
 * Each get() builds a new GetIssuingOrder over the order data source current at that moment.
 */
class IssuingOrderProvider(private val orderDataSource: Provider<OrderDataSource>) : Factory<GetIssuingOrder> {

    override fun get(): GetIssuingOrder = GetIssuingOrder(orderDataSource.get())
}
