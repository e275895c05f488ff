package ru.dalvoza

import ru.dalvoza.favorites.FavoritePagesFragment
import ru.dalvoza.favorites.list.details.FavoriteListDetailsFragment

internal interface FavoritesRouter {
    fun getConfig(): FavoritesConfig

    fun createFavoriteListDetailsFragment(favoriteListId: String): FavoriteListDetailsFragment

    fun createFavoritePagesFragment(): FavoritePagesFragment
}
