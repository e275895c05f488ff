/*
 * Passes the list result to the view, which returns it as the screen's result and exits.
 */
package ru.dalvoza.favorites.list.change

import viewmapping.FavoriteListView

internal class CreateListReturner(private val view: ChangeFavoriteListView) : (FavoriteListView) -> Unit {
    override fun invoke(list: FavoriteListView) {
        view.returnResultAndExit(list)
    }
}
