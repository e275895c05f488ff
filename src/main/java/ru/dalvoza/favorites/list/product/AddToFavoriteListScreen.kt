/*
 * View contract the presenter drives: dialogs for no lists or for picking a list, opening list
 * creation, loading and message state, and finishing with a result.
 */
package ru.dalvoza.favorites.list.product

import ru.dalvoza.presentation.base.BaseView
import text.Badge
import viewmapping.FavoriteListView

interface AddToFavoriteListScreen : BaseView {
    fun showEmptyListScreen()

    fun openCreateList()

    fun showMessage(text: Badge.Distance)

    fun showError(throwable: Throwable)

    fun hideLoading()

    fun showLoading()

    fun showSelectList(lists: List<FavoriteListView>)

    fun finishWithResult()
}
