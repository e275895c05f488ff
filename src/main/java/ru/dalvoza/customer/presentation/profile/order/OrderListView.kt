package ru.dalvoza.customer.presentation.profile.order

import androidx.paging.PagedList
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

/**
 * View contract for the order list. Rows arrive as PagedList<Any>, and setLoadingState also
 * accepts null.
 */
interface OrderListView : BaseView {

    fun showOrder(orderSummary: OrderSummary)

    fun showOrders(orders: PagedList<Any>)

    fun showError(throwable: Throwable)

    fun showProgress()

    fun hideProgress()

    fun showEmpty()

    fun hideEmpty()

    fun setLoadingState(loadingState: LoadingState?)

    fun clearList()
}
