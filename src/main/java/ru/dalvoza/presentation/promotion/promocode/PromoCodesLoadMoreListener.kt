/*
 * Routes the paging delegate's retry callback to the fragment presenter's onLoadMore, which
 * retries item loading.
 */
package ru.dalvoza.presentation.promotion.promocode

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class PromoCodesLoadMoreListener(
    private val fragment: PromoCodesFragment
) : PagingAdapterDelegate.RetryListener {
    override fun onRetry() = fragment.presenter.onLoadMore()
}
