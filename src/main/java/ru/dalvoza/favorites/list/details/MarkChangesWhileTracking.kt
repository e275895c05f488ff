/*
 * Sets the presenter's pending-changes flag for any change that arrives while tracking is on; this
 * code never resets the flag.
 */
package ru.dalvoza.favorites.list.details

import catalog.FavoriteListChange

class MarkChangesWhileTracking(private val presenter: FavoriteListDetailsPresenter) : (FavoriteListChange) -> Unit {
  override fun invoke(p1: FavoriteListChange) {
    if (presenter.trackChanges) {
      presenter.hasPendingChanges = true
    }
  }
}
