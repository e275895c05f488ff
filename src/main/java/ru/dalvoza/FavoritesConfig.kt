package ru.dalvoza

/**
 * Settings of the favorites screens; FavoritesRouterImpl returns a NoOpCatalogHost as it.
 */
interface FavoritesConfig {

    /**
     * Whether the favorites screen offers the tab of favorite lists (to authorized users).
     */
    fun isFavoriteListsEnabled(): Boolean = true
}
