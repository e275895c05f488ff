/*
 * Hands a paged list of TagItem rows to the view, which displays them on the screen.
 */
package ru.dalvoza.favorites.list.change

import androidx.paging.PagedList
import viewmapping.TagItem

internal class ShowListsAction(
    private val view: ChangeFavoriteListView
) : (PagedList<TagItem>) -> Unit {
    override fun invoke(pagedList: PagedList<TagItem>) {
        view.showLists(pagedList)
    }
}
