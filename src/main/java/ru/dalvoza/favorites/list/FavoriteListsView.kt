/*
 * Actions of the favorite lists screen, as a BasePresenter2: opening, editing and adding lists,
 * plus loading, empty and swipe-refresh states.
 */
package ru.dalvoza.favorites.list

import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.FavoriteListView

interface FavoriteListsView : BasePresenter2 {
    fun editList(favoriteList: FavoriteListView)

    fun openList(favoriteList: FavoriteListView)

    fun showAddListDialog()

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun setSwipeRefreshing(refreshing: Boolean)
}
