/*
 * Converts a saved FavoriteList into its FavoriteListView by delegating to
 * FavoriteListViewMapper.asView.
 */
package ru.dalvoza.favorites.list.change

import catalog.FavoriteList
import viewmapping.FavoriteListView
import viewmapping.FavoriteListViewMapper

internal object SavedListMapper : (FavoriteList) -> FavoriteListView {
    override fun invoke(section: FavoriteList) = FavoriteListViewMapper.asView(section)
}
