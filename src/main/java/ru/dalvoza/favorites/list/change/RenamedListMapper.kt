/*
 * Converts a renamed FavoriteList into its FavoriteListView by delegating to
 * FavoriteListViewMapper.asView.
 */
package ru.dalvoza.favorites.list.change

import catalog.FavoriteList
import viewmapping.FavoriteListView
import viewmapping.FavoriteListViewMapper

internal object RenamedListMapper : (FavoriteList) -> FavoriteListView {
    override fun invoke(section: FavoriteList) = FavoriteListViewMapper.asView(section)
}
