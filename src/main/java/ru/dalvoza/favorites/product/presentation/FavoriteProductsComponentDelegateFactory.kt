package ru.dalvoza.favorites.product.presentation

/**
 * The providers the favourite products component is built from.
 */
typealias FavoriteProductsComponentDelegateFactory = ProductPresenterDependencies
