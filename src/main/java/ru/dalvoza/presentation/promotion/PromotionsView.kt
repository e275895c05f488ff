/*
 * Callbacks the presenter uses to render paged promotions, paging state, full-screen and refresh
 * indicators, and errors given either as a Throwable or as a message.
 */
package ru.dalvoza.presentation.promotion

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/**
 * View for promotions screen.
 */
interface PromotionsView : BaseView {
    fun showPromotions(promotions: PagedList<Any>)
    fun showPromotionLoadingState(state: LoadingState?)
    fun showLoading()
    fun hideLoading()
    fun clearPromotions()
    fun hideRefreshing()
    fun showErrorMessage(errorMessage: String?)
    fun showError(error: Throwable)
}
