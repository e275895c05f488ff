package ru.dalvoza.customer.presentation.route

/**
 * Order list links are read by the [OrdersUriParser].
 */
typealias OrdersRouteParser = OrdersUriParser
