/*
 * Hands each paged list it receives to the products view's submitPagedList unchanged.
 */
package ru.dalvoza.favorites.list.details

import androidx.paging.PagedList

class SubmitPagedListFunction(private val view: FavoriteListProductsView) : (PagedList<Any>) -> Unit {
  override fun invoke(p1: PagedList<Any>) {
    view.submitPagedList(p1)
  }
}
