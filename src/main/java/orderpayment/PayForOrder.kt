package orderpayment

/**
 * The component's name for the use case that loads an order's deliveries.
 */
typealias PayForOrder = delivery.GetOrderDeliveries
