/*
 * Screen callbacks the presenter drives: the paged list and its loading state, clearing the list,
 * and showing or hiding loading and errors.
 */
package ru.dalvoza.presentation.promotion.promocode

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

interface PromoCodesView : BaseView {
    fun clearList()
    fun showPromoCodes(promoCodes: PagedList<Any>)
    fun showPromoCodesLoadingState(loadingState: LoadingState?)
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
    fun hideError()
}
