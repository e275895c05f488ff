/*
 * Forwards a retry from the paging adapter to the fragment's presenter, which retries loading
 * items.
 */
package ru.dalvoza.favorites.list.change

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class FavoriteListPagingListener(private val fragment: ChangeFavoriteListFragment) : PagingAdapterDelegate.RetryListener {

    override fun onRetry() {
        fragment.presenter.loadNextPage()
    }
}
