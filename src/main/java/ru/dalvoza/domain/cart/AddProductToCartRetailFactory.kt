package ru.dalvoza.domain.cart

/**
 * The name the application-aware factory uses for the retail add-to-cart factory.
 */
typealias AddProductToCartRetailFactory = AddProductToRetailCartFactory
