/*
 * Records on the presenter whether page 1 came back with no items; other page numbers leave the
 * flag as it was.
 */
package ru.dalvoza.favorites.list.details

import ru.dalvoza.domain.common.Page

class UpdateEmptyFlag(private val page: Int, private val presenter: FavoriteListDetailsPresenter) : (Page<*>) -> Unit {
  override fun invoke(p1: Page<*>) {
    if (page == 1) {
      presenter.isEmptyList = p1.items.isEmpty()
    }
  }
}
