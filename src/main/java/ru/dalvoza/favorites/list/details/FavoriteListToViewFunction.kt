package ru.dalvoza.favorites.list.details

import ru.dalvoza.domain.catalog.favorite.FavoriteList
import viewmapping.FavoriteListView
import ru.dalvoza.presentation.model.asView

/**
 * Maps a domain FavoriteList to its view model through asView, so it can be passed to Rx map.
 */
class FavoriteListToViewFunction : (FavoriteList) -> FavoriteListView {
  override fun invoke(p1: FavoriteList): FavoriteListView = p1.asView()
}
