package ru.dalvoza.domain.order

/**
 * The component's name for the page-by-page list of the customer's sales.
 */
typealias GetCompletedOrders = GetOrdersByCourierHolder
