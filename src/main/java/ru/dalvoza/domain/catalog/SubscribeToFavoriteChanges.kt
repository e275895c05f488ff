package ru.dalvoza.domain.catalog

/**
 * Emits every change to the user's favorites; the presenters' name for GetCatalogUseCase.
 */
typealias SubscribeToFavoriteChanges = GetCatalogUseCase
