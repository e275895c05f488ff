/*
 * Callbacks the favorite-pages presenter drives: the page set and selection, loading state, errors
 * and the create-list dialog.
 */
package ru.dalvoza.favorites

import ru.dalvoza.FavoritesRouter.FavoritePage
import ru.dalvoza.presentation.base.BaseView

interface FavoritePagesView : BaseView {
    fun setPages(pages: List<FavoritePage>)
    fun showPage(page: FavoritePage)
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
    fun showCreateListDialog()
}
