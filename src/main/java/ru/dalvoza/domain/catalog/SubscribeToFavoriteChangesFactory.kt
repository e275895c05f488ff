package ru.dalvoza.domain.catalog

/**
 * The component's name for the factory of the favorite changes use case.
 */
typealias SubscribeToFavoriteChangesFactory = GetCatalogUseCaseFactory
