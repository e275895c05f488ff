package ru.dalvoza.domain.catalog

/**
 * The component's name for the factory of RemoveFavoriteProduct.
 */
typealias RemoveFavoriteProductFactory = CatalogRepositoryFactory
