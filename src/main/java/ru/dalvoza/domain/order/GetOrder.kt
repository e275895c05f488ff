package ru.dalvoza.domain.order

/**
 * The component's name for the use case that loads one order.
 */
typealias GetOrder = GetOrderById
