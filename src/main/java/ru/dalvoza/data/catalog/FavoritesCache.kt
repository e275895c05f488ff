package ru.dalvoza.data.catalog

/**
 * The signed-in customer's favourite product ids, kept in memory.
 */
typealias FavoritesCache = CatalogCache
