package ru.dalvoza.domain.cart

/**
 * A product's id as the cart keys its lines and availabilities.
 */
typealias ProductId = String
