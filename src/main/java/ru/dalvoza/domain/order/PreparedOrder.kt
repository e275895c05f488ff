package ru.dalvoza.domain.order

/**
 * An order ready for payment: the delivery choice with its cart.
 */
typealias PreparedOrder = DeliveryChoice
