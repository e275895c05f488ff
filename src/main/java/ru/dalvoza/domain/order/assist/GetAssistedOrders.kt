package ru.dalvoza.domain.order.assist

import ru.dalvoza.domain.order.OrderDataSource

/**
 * The orders placed with an assistant's help, read from the order data source.
 */
class GetAssistedOrders(val orderDataSource: OrderDataSource)
