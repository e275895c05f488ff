/*
 * Loads the filter menu for one catalog target and then the product count, showing both through
 * FiltersView. The setters must run before start(). All work goes into disposables.
 */
package ru.dalvoza.presentation.catalog.product.filter

import productfilters.GetProductFilters
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.filters.GetProductsQuantity
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.asViews

class FiltersPresenter(private val rxSchedulers: RxSchedulers,
                       private val getProductFilters: GetProductFilters,
                       private val getProductsQuantity: GetProductsQuantity): AbstractPresenter<FiltersView>(), FiltersPresenterContract {

    private var selectedFilters: Set<String> = emptySet()
    /**
     * These are lateinit. categoryId is always read, promotionId only when categoryId is blank,
     * and searchQuery only when both are blank. Reading an unset one throws.
     */
    private lateinit var categoryId: String
    private lateinit var promotionId: String
    private lateinit var searchQuery: String

    override fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
    }

    override fun setSelectedFilters(selectedFilters: Set<String>) {
        this.selectedFilters = selectedFilters
    }

    override fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    override fun setPromotionId(promotionId: String) {
        this.promotionId = promotionId
    }

    override fun getFilters() {
        // Priority is category, then promotion, then search. For example, a non-blank categoryId
        // wins even if a search query is set.
        val target = when {
            categoryId.isNotBlank() -> {
                // Only the category target carries the selected filters when the filter list is
                // requested.
                CatalogTarget.CategoryTarget(categoryId, selectedFilters)
            }
            promotionId.isNotBlank() -> {
                CatalogTarget.PromotionTarget(promotionId)
            }
            searchQuery.isNotBlank() -> {
                CatalogTarget.SearchTarget(searchQuery)
            }
            else -> throw RuntimeException("categoryId or promotionId or searchQuery required!")
        }
        val params = GetProductFilters.Params(target)

        getProductFilters(params)
            .map(::asViews)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnSuccess {
                // doOnSuccess runs before the subscriber. The quantity request therefore starts
                // before showFiltersMenu gets the list.
                getFilteredProductQuantity()
            }
            .subscribe(view::showFiltersMenu, view::showError)
            .also {
                disposables.add(it)
            }
    }

    private fun getFilteredProductQuantity() {
        val totalTarget = when {
            categoryId.isNotBlank() -> {
                // For the count, the category target gets an empty set, and the selected filters
                // are passed separately to execute.
                CatalogTarget.CategoryTarget(categoryId, emptySet())
            }
            promotionId.isNotBlank() -> {
                CatalogTarget.PromotionTarget(promotionId)
            }
            searchQuery.isNotBlank() -> {
                CatalogTarget.SearchTarget(searchQuery)
            }
            else -> throw RuntimeException("categoryId or promotionId or searchQuery required!")
        }
        getProductsQuantity.execute(totalTarget, selectedFilters)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnSuccess {
                // Loading shown by either request is hidden here, only when the count succeeds.
                view.hideLoading()
            }
            .subscribe(view::showProductQuantity, view::showError)
            .also {
                disposables.add(it)
            }
    }

    override fun start() {
        getFilters()
    }
}
