package ru.dalvoza.domain.cart

/**
 * The products, prices and payment options of a cart, as the order screens name it.
 */
typealias Cart = ProductsCart
