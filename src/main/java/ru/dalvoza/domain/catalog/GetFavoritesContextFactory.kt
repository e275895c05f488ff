package ru.dalvoza.domain.catalog

/**
 * The component's name for the factory of the favorites cache.
 */
typealias GetFavoritesContextFactory = FavoritesCacheFactory
