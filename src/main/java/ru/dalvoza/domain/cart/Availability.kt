package ru.dalvoza.domain.cart

/**
 * A product's stock in one size, as the cart calls it.
 */
typealias Availability = ProductAvailability
