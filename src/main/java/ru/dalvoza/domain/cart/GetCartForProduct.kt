package ru.dalvoza.domain.cart

/**
 * The product screen's name for the cart holder.
 */
typealias GetCartForProduct = CartHolder
