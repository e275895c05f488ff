/*
 * Declares the view contract the search presenter drives: results, suggestions, loading, refresh,
 * error and empty states, per-product updates and navigation to a product, category or catalog.
 * SearchHideLoadingTask reaches it through presenter.view to call setLoading(false). Product
 * updates are keyed by product id strings, and favorite and store flags arrive per id.
 */
package ru.dalvoza.presentation.catalog.search

import viewmapping.GoodsView

import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BaseView

interface SearchScreen : BaseView {
    fun showSearchState(viewState: GoodsView)
    fun clearResults()
    fun showSuggestions(suggestions: Set<String>)
    fun setQueryText(query: String, submit: Boolean)
    fun setLoading(loading: Boolean)
    fun hideLoading()
    fun setRefreshing(refreshing: Boolean)
    fun showError(t: Throwable)
    fun showEmpty()
    fun hideKeyboard()
    fun showProduct(product: Product)
    fun showItem(category: Category)
    fun setSearchHintVisible(isSearchHintVisible: Boolean)
    fun showContent()
    fun showLoading()
    fun showGoods(goods: GoodsView)
    fun updateProducts(productIds: Set<String>)
    fun updateProduct(productId: String, isOpenedOnStore: Boolean)
    fun updateFavorite(productId: String, isFavorite: Boolean)
    fun setCartActionsEnabled(isEnabled: Boolean)
    fun openProduct(product: Product)
    fun openCategory(category: Category)
    fun showInitial()
    fun openCatalog(query: String)
    fun priceRestriction(isEnabled: Boolean)
}
