package ru.dalvoza.domain.cart

/**
 * A size and how many of it, as the product screen names it.
 */
typealias CartSize = ProductSizeQuantity
