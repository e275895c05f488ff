/*
 * Actions the promotions screen asks of its presenter: loading, paging, staleness refresh and
 * retry.
 */
package ru.dalvoza.presentation.promotion

import ru.dalvoza.presentation.base.BasePresenter2

interface PromotionsPresenterContract : BasePresenter2 {
    fun refreshIfStale()
    fun refresh()
    fun loadNextPage()
    fun retry()
}
