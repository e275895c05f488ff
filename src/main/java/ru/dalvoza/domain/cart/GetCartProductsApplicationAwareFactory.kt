package ru.dalvoza.domain.cart

/**
 * The component's name for the factory of the application's cart products use case.
 */
typealias GetCartProductsApplicationAwareFactory = CartProductsInteractorFactory
