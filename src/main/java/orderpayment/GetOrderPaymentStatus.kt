package orderpayment

/**
 * The component's name for the use case that loads one delivery of an order.
 */
typealias GetOrderPaymentStatus = delivery.GetOrderDelivery
