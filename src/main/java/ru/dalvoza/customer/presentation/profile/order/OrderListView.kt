package ru.dalvoza.customer.presentation.profile.order

import androidx.paging.PagedList
import ru.dalvoza.domain.order.Order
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

    /**
     * Holds the screen while an order to pay for is loaded.
     */
    fun showPayBlockingProgress()

    fun onOrderDataLoadError(throwable: Throwable)

    /**
     * Opens the payment of a loaded order.
     */
    fun makeOrderPayment(order: Order)
}
