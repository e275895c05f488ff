package ru.dalvoza.customer.presentation.route

/**
 * A link to one order; the deep link handler reads it into an OrderRoute.
 */
typealias OrderUseCase = ru.dalvoza.presentation.deeplinks.OrderRoute
