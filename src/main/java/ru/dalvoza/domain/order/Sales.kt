package ru.dalvoza.domain.order

/**
 * A receipt with its sold items, as the order details screen names it.
 */
typealias Sales = Receipt
