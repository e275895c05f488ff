package ru.dalvoza.favorites.list.details

import androidx.paging.PagedList
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import viewmapping.FavoriteListView

/**
 * The details screen as the presenter's paging callbacks see it (ShowFirstPageAction,
 * HideLoadingOnSuccess, StoreFavoriteListAndShowInfo...). The products come as a paged list, so a
 * shown page means the content state and the refresh indicators stop.
 */
class FavoriteListDetailsProductsView(
    private val view: FavoriteListDetailsPresenter.View
) : FavoriteListProductsView {

    // Pages are submitted whole through submitPagedList.
    override fun appendProducts(listProduct: ArrayList<Product>) {}

    override fun addProductsAfter(products: ArrayList<Product>, anchor: Product) {}

    override fun showEmptyList() = view.showEmpty()

    override fun showTitle(title: String) {}

    override fun showError(e: Throwable) = view.showError(e)

    override fun showListInfo(favoriteList: FavoriteListView) = view.showFavoriteListInfo(favoriteList)

    override fun showNextPageLoading() = view.showContent()

    override fun showFavoriteListInfo(favoriteList: FavoriteListView) = view.showFavoriteListInfo(favoriteList)

    override fun showLoading() = view.showLoading()

    override fun hideLoadingState() = view.hideLoadingState()

    override fun hideRefresh() = view.hideLoadingState()

    override fun showEmpty() = view.showEmpty()

    override fun showLoadingState(state: LoadingState?) = view.showLoadingState(state)

    override fun submitPagedList(list: PagedList<Any>) = view.submitPagedList(list)

    override fun showProductDetails(product: Product) = view.openProduct(product)

    override fun showFavoriteListDetails(favoriteList: FavoriteListView) = view.showFavoriteListDetails(favoriteList)

    override fun showFavoriteListSummary(favoriteList: FavoriteListView) = view.showFavoriteListInfo(favoriteList)

    override fun showMessage(message: String) {}
}
