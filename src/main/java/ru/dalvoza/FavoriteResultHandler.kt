package ru.dalvoza

/**
 * The host the favorites screens report to; its configuration is the favorites config.
 */
interface FavoriteResultHandler : FavoritesConfig
