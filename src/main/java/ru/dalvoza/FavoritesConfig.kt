package ru.dalvoza

/**
 * Marker type with no members; FavoritesRouterImpl returns a NoOpCatalogHost as it.
 */
interface FavoritesConfig
