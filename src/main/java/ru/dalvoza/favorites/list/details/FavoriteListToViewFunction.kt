/*
 * Wraps the asView() mapping in a function object so it can be handed to an Rx map, as
 * LoadPageCompletable does.
 */
package ru.dalvoza.favorites.list.details

import catalog.FavoriteList
import viewmapping.FavoriteListView
import viewmapping.asView

class FavoriteListToViewFunction : (FavoriteList) -> FavoriteListView {
  override fun invoke(p1: FavoriteList): FavoriteListView = p1.asView()
}
