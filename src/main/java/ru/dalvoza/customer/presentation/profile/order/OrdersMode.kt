package ru.dalvoza.customer.presentation.profile.order

/**
 * Which list the orders screen shows: the customer's orders or their sales.
 */
sealed interface OrdersMode {
    data object OrdersListMode : OrdersMode

    data object SalesListMode : OrdersMode
}
