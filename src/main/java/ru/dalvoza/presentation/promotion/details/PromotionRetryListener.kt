/*
 * Sends a paging adapter's retry request to the presenter's error-retry handler.
 */
package ru.dalvoza.presentation.promotion.details

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class PromotionRetryListener(
    private val fragment: PromotionFragment
) : PagingAdapterDelegate.RetryListener {
    override fun onRetry() {
        fragment.presenter.onErrorRetry()
    }
}
