package ru.dalvoza.domain.order

/**
 * The order the payment screen takes payment for, under the name that screen uses.
 */
typealias OrderPaymentInfo = OrderSummary
