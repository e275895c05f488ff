/*
 * Turns row actions into presenter calls by fetching the adapter item at the given position and
 * casting it to FavoriteListView; any other item type throws ClassCastException.
 */
package ru.dalvoza.favorites.list

import viewmapping.FavoriteListView

class ItemClickListener(private val fragment: FavoriteListsFragment) :
    FavoriteListsAdapter.ItemActionCallback {
    override fun onItemOpened(position: Int) {
        fragment.presenter.openList(
            fragment.adapter.getItem(position) as FavoriteListView
        )
    }

    override fun onItemShared(position: Int) {
        fragment.presenter.editList(
            fragment.adapter.getItem(position) as FavoriteListView
        )
    }
}
