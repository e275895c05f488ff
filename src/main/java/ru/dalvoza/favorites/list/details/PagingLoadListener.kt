package ru.dalvoza.favorites.list.details

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class PagingLoadListener(private val fragment: FavoriteListDetailsFragment): PagingAdapterDelegate.RetryListener {
    override fun onRetry() {
        // A paging retry asks the presenter to load the failed page again.
        fragment.presenter.onRetryClicked()
    }
}
