/*
 * Passes the paging adapter's retry request to the fragment's presenter, whose retry reloads items
 * through its page receiver.
 */
package ru.dalvoza.presentation.promotion

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

internal class FragmentRetryListener(
        private val fragment: PromotionsFragment
) : PagingAdapterDelegate.RetryListener {

    override fun onRetry() {
        fragment.presenter.retry()
    }
}
