package ru.dalvoza.domain.order

/**
 * How a payment ended, under the name the order and payment screens import.
 */
typealias PaymentResult = PaymentResult2
