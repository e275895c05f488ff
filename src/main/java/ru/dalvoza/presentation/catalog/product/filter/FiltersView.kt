/*
 * Screen contract for showing loading, the filter menu, the product count and errors.
 */
package ru.dalvoza.presentation.catalog.product.filter

import ru.dalvoza.presentation.base.BaseView
import viewmapping.FilterView

interface FiltersView: BaseView {

    fun showFiltersMenu(filters: List<FilterView>)

    fun showError(e: Throwable)

    fun hideLoading()

    fun showLoading()

    fun showProductQuantity(quantity: Int)
}
