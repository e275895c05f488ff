package ru.dalvoza.favorites.product.presentation

/**
 * Creates the favourite products component from its providers.
 */
typealias FavoriteProductsComponentFactoryImpl = ProductPresenterProvider
