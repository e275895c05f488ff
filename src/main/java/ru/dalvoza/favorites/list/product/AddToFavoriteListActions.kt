/*
 * Presenter callbacks fired when the user picks or creates a favorite list, or confirms a dialog.
 */
package ru.dalvoza.favorites.list.product

import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.FavoriteListView

interface AddToFavoriteListActions : BasePresenter2 {
    fun onListSelected(list: FavoriteListView)

    fun onListCreated(list: FavoriteListView)

    fun onConfirmed()
}
