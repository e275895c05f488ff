package ru.dalvoza.di

import ru.dalvoza.favorites.list.details.FavoriteListDetailsPresenter

/**
 * Builds a details presenter for the list the given input names.
 */
interface FavoriteListDetailsFactory {
    fun create(arguments: FavoriteListDetailsPresenter.Input): FavoriteListDetailsPresenter
}
