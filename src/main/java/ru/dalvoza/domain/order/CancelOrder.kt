package ru.dalvoza.domain.order

/**
 * Cancels the customer's orders through the order data source.
 */
class CancelOrder(val orderDataSource: OrderDataSource)
