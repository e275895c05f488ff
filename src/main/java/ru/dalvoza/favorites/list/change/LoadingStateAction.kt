/*
 * Forwards a paging LoadingState to the view so it can show progress or errors for the lists.
 */
package ru.dalvoza.favorites.list.change

import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

internal class LoadingStateAction(
    private val view: ChangeFavoriteListView
) : (LoadingState) -> Unit {
    override fun invoke(state: LoadingState) {
        view.showListsLoadingState(state)
    }
}
