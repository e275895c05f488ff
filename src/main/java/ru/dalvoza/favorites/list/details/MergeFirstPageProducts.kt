/*
 * For page 1 of a list with an owner, appends a SaveItem holding the owner and the negated isOwn
 * flag after the products; all other cases pass the items through.
 */
package ru.dalvoza.favorites.list.details

import io.reactivex.Single
import ru.dalvoza.favorites.list.FavoriteListDelegate

class MergeFirstPageProducts(private val presenter: FavoriteListDetailsPresenter) : (Int, List<Any>) ->
    Single<List<Any>> {
  override fun invoke(page: Int, products: List<Any>): Single<List<Any>> {
    // Throws IllegalArgumentException if no list has been stored yet.
    val list = requireNotNull(presenter.currentList)
    val owner = list.owner
    return if (owner != null && page == 1) {
      Single.just(products + listOf(FavoriteListDelegate.SaveItem(
          owner, !list.isOwn)))
    } else {
      Single.just(products)
    }
  }
}
