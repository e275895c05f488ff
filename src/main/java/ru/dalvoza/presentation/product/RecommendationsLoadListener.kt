/*
 * Retries loading the recommendations when the paging adapter asks, by calling the presenter's
 * stored retry action.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

internal class RecommendationsLoadListener(private val fragment: ProductFragment) : PagingAdapterDelegate.RetryListener {
    override fun onRetry() {
        val presenter = fragment.presenter
        val recommendedRetry = presenter.recommendedRetry
        // With no retry action stored, the retry request is ignored.
        recommendedRetry?.invoke()
    }
}
