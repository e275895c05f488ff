package ru.dalvoza.domain.order

/**
 * The component's name for the use case that follows order creation.
 */
typealias GetOrders = OrderDataHolder
