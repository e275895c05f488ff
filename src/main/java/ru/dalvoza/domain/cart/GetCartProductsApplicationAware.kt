package ru.dalvoza.domain.cart

/**
 * The name the product list uses for the cart products use case of this application.
 */
typealias GetCartProductsApplicationAware = CartProductsInteractor
