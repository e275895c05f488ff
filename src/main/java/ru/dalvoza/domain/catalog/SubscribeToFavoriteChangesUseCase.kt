package ru.dalvoza.domain.catalog

/**
 * The product list's name for the favorite changes use case.
 */
typealias SubscribeToFavoriteChangesUseCase = GetCatalogUseCase
