package ru.dalvoza.order.user

/**
 * Who places the order: the customer for themselves, or a seller on the customer's behalf.
 */
enum class OrderUserType {
    CUSTOMER,
    SELLER,
}
