package ru.dalvoza.favorites.list.details

import catalog.FavoriteListChange

/**
 * A change passes while no list is loaded yet, then only when it is the current list's.
 */
class IsCurrentListChange(private val presenter: FavoriteListDetailsPresenter) : (FavoriteListChange) -> Boolean {
  override fun invoke(change: FavoriteListChange): Boolean {
    // Passes while there is no current list id, or when the change is of that list.
    return presenter.currentList?.id.let { null == it || change.listId == it }
  }
}
