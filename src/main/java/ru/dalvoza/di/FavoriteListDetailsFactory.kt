package ru.dalvoza.di

import ru.dalvoza.favorites.list.details.FavoriteListDetailsPresenter
import ru.dalvoza.favorites.list.details.FavoriteListDetailsView

/**
 * Builds a details presenter for the list identified by the given key.
 */
interface FavoriteListDetailsFactory {
    fun create(arguments: FavoriteListDetailsView.FavoriteListKey): FavoriteListDetailsPresenter
}
