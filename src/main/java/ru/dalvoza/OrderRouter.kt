package ru.dalvoza

/**
 * The order screens' payment entry points (payment dialog, payment flow of an order, payment
 * method choice), under the name the order list, prolongation and direction-link screens use.
 */
typealias OrderRouter = PaymentScreenFactory
