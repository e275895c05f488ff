/*
 * Retries loading after a paging error in whichever mode the presenter is in: the page receiver
 * retries for orders, and sales reload through loadMySales(true).
 */
package ru.dalvoza.customer.presentation.profile.order

import ru.dalvoza.presentation.base.recyclerview.paging.PagingAdapterDelegate

class PagingRetryListener(private val fragment: OrdersFragment) : PagingAdapterDelegate.RetryListener {

    override fun onRetry() {
        fragment.presenter.run {
            when (mode) {
                is OrdersMode.OrdersListMode -> pageReceiver.retryItemsLoading()
                is OrdersMode.SalesListMode -> loadMySales(true)
            }
        }
    }
}
