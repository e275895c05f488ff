package ru.dalvoza.favorites.list.details

import catalog.FavoriteListChange

/**
 * The change argument is never inspected; only presenter state decides.
 */
class IsCurrentListChange(private val presenter: FavoriteListDetailsPresenter) : (FavoriteListChange) -> Boolean {
  override fun invoke(change: FavoriteListChange): Boolean {
    // Passes only while there is no current list id.
    return (null == presenter.currentList?.id)
  }
}
