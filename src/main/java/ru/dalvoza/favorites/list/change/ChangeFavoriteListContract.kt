/*
 * Declares the presenter operations the change-list screen calls, with Arguments choosing the
 * mode: Create starts with no list, while Rename and Save carry the FavoriteListView they act on.
 */
package ru.dalvoza.favorites.list.change

import io.reactivex.internal.operators.observable.ObservableCreate
import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.FavoriteListView
import viewmapping.TagItem

interface ChangeFavoriteListContract : BasePresenter2 {

    sealed class Arguments {
        class Rename(val favoriteList: FavoriteListView) : Arguments()
        class Save(val favoriteList: FavoriteListView) : Arguments()
        object Create : Arguments()
    }

    fun bindListName(listName: ObservableCreate<CharSequence>)

    fun reloadTags()

    fun loadNextPage()

    fun confirm()

    fun onItemSelected(item: TagItem)
}
