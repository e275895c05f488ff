package ru.dalvoza.domain.catalog

/**
 * The component's name for the favorites check factory.
 */
typealias CheckIfProductsFavoriteFactory = CatalogInteractorFactory
