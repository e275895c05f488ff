/*
 * Declares the contract for the products part of the favorite-list details screen. The function
 * classes in this package forward to it: the error handlers call showError, and others call
 * submitPagedList and showLoadingState.
 */
package ru.dalvoza.favorites.list.details

import androidx.paging.PagedList
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import viewmapping.FavoriteListView

interface FavoriteListProductsView : BaseView {
  fun appendProducts(listProduct: ArrayList<Product>)

  fun showEmptyList()

  fun showTitle(title: String)

  fun showError(e: Throwable)

  fun showListInfo(favoriteList: FavoriteListView)

  fun showNextPageLoading()

  fun showFavoriteListInfo(favoriteList: FavoriteListView)

  fun showLoading()

  fun hideLoadingState()

  fun hideRefresh()

  fun showEmpty()

  fun addProductsAfter(products: ArrayList<Product>, anchor: Product)

  /**
   * A null state is allowed, and ShowLoadingStateFunction passes one through as it is.
   */
  fun showLoadingState(state: LoadingState?)

  fun submitPagedList(list: PagedList<Any>)

  fun showProductDetails(product: Product)

  fun showFavoriteListDetails(favoriteList: FavoriteListView)

  fun showFavoriteListSummary(favoriteList: FavoriteListView)

  fun showMessage(message: String)
}
