/*
 * Lists what the presenter may ask of the change-list screen: header texts, action button state,
 * progress, errors, the paged tag list and returning the resulting list.
 */
package ru.dalvoza.favorites.list.change

import androidx.annotation.StringRes
import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import viewmapping.FavoriteListView

interface ChangeFavoriteListView : BaseView {

    /**
     * Title and button are string resource ids; listName is null when no name should be prefilled.
     */
    class HeaderState(
        @StringRes val titleRes: Int,
        @StringRes val buttonRes: Int,
        val listName: String?
    )

    fun enableActionButton(enable: Boolean)

    fun setHeader(header: HeaderState)

    fun selectList(listName: String)

    fun showError(error: Throwable)

    fun hideLoading()

    fun showProgress(visible: Boolean)

    fun finishScreen()

    fun returnResultAndExit(favoriteList: FavoriteListView)

    fun showListsLoadingState(state: LoadingState?)

    fun showLists(lists: PagedList<*>)
}
