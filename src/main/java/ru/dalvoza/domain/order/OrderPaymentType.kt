package ru.dalvoza.domain.order

/**
 * How an order is paid on receipt.
 */
enum class OrderPaymentType {
    CASH,
    CARD,
    CARD_2CAN,
}
