package ru.dalvoza.domain.cart

/**
 * The product screen's name for the cart-for-products use case.
 */
typealias GetCartProductQuantities = CartForProductsUseCase
