package ru.dalvoza.domain.order

/**
 * How a payment ended, under the name the payment dialog and its result use.
 */
typealias PaymentResult2 = PaymentResult
