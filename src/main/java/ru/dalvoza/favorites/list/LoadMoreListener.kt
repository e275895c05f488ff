/*
 * Forwards the paging adapter's retry request to the fragment presenter's showEmptyState.
 */
package ru.dalvoza.favorites.list

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class LoadMoreListener(private val fragment: FavoriteListsFragment) :
    PagingAdapterDelegate.RetryListener {
    override fun onRetry() {
        fragment.presenter.showEmptyState()
    }
}
