package ru.dalvoza.favorites.list.details

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class PagingLoadListener(private val fragment: FavoriteListDetailsFragment): PagingAdapterDelegate.RetryListener {
    override fun onRetry() {
        // A paging retry is handled by asking the presenter to show refreshing.
        fragment.presenter.showRefreshing()
    }
}
