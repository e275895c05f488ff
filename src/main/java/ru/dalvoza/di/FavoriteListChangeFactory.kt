/*
 * Creates the presenter for changing a favorite list from the contract's arguments.
 */
package ru.dalvoza.di

import ru.dalvoza.favorites.list.change.ChangeFavoriteListContract
import ru.dalvoza.favorites.list.change.ChangeFavoriteListPresenter

interface FavoriteListChangeFactory {
    fun create(arguments: ChangeFavoriteListContract.Arguments): ChangeFavoriteListPresenter
}
