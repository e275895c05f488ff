package ru.dalvoza.data.cart

/**
 * How an order is paid, as the server names it in "payment_type".
 */
enum class OrderPaymentTypeResponse(val value: String) {
    TYPE_CASH("cash"),
    TYPE_CARD("card"),
    TYPE_CARD_2CAN("card_2can"),
}
