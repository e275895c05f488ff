package ru.dalvoza.domain.order

/**
 * The name the order repository implements the order data source under.
 */
typealias OrderGateway = OrderDataSource
