package ru.dalvoza.domain.cart

/**
 * The product screen's name for the cart source it follows quantity changes through.
 */
typealias SubscribeToChangeProductQuantities = CartDataSourceProxy
