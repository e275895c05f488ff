/*
 * Presenter actions the promo code screen can call beyond the base presenter contract.
 */
package ru.dalvoza.presentation.promotion.promocode

import ru.dalvoza.presentation.base.BasePresenter2 as BasePresenterContract

interface PromoCodesPresenterContract : BasePresenterContract {
    fun onResume()
    fun onRefresh()
    fun onLoadMore()
    fun reloadSilently()
}
