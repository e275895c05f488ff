package ru.dalvoza.domain.catalog

/**
 * The component's name for the favorites cache that the favorites check refreshes.
 */
typealias GetFavoritesContext = FavoritesCache
