package delivery

/**
 * Gives the order screens the repository of an order's deliveries.
 */
class GetOrderDeliveries(val repository: OrderDeliveriesRepository)
