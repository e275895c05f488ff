/*
 * Builds a FavoritePagesPresenter; authorization is passed as a function, so it can be re-checked
 * later.
 */
package ru.dalvoza.di

import ru.dalvoza.favorites.FavoritePagesPresenter

interface FavoritePagesFactory {
    fun create(isAuthorized: () -> Boolean): FavoritePagesPresenter
}
