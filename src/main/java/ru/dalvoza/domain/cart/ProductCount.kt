package ru.dalvoza.domain.cart

/**
 * A size and how many of it, as the order details screen names it.
 */
typealias ProductCount = ProductSizeQuantity
