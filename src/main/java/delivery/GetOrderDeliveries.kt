package delivery

import ru.dalvoza.domain.order.OrderDataSource

/**
 * Gives the order screens the repository of an order's deliveries.
 */
class GetOrderDeliveries(val repository: OrderDeliveriesRepository) {

    constructor(orderDataSource: OrderDataSource) : this(OrderDataSourceDeliveries(orderDataSource))
}
