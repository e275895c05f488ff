/*
 * Presenter contract. The target and selected-filter setters are meant to be called before
 * getFilters builds the request.
 */
package ru.dalvoza.presentation.catalog.product.filter

import ru.dalvoza.presentation.base.BasePresenter2

interface FiltersPresenterContract: BasePresenter2 {

    fun setSearchQuery(searchQuery: String)

    fun setSelectedFilters(selectedFilters: Set<String>)

    fun setCategoryId(categoryId: String)

    fun setPromotionId(promotionId: String)

    fun getFilters()
}
