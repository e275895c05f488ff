package delivery

/**
 * One delivery of an order, as the order screens and the order data source pass it on.
 */
typealias OrderDelivery = app.order.model.OrderDelivery
