/*
 * Display contract for a favorite-lists screen: progress, refresh, empty and error states, paging
 * load state, a PagedList of rows, an item menu and text to share.
 */
package ru.dalvoza.favorites.list

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import viewmapping.FavoriteListView

interface FavoriteListsMvpView : BaseView {
    fun showError(throwable: Throwable)

    fun hideProgress()

    fun showProgress()

    fun hideRefreshing()

    fun showEmptyState()

    fun setLoadingState(loadingState: LoadingState?)

    fun submitList(pagedList: PagedList<Any>)
    fun showItemMenu(favoriteList: FavoriteListView)
    fun shareList(shareText: String)
}
