/*
 * Handles row clicks from the orders list for the fragment. A details click forwards to an
 * OrderDetailsFragment that carries the order. A pay click reloads the order and hands it to the
 * view to start payment. Both cast the item at the position to OrderItem, so the position must
 * point at an order row.
 */
package ru.dalvoza.customer.presentation.profile.order

import app.navigation.ForwardCommand
import app.navigation.toRoute
import android.os.Bundle
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.domain.order.GetOrderById
import events.OrderAnalyticsEvent

class OrdersFragmentActionCallback(private val fragment: OrdersFragment) : OrderListAdapter.OrderActionCallback {

    override fun onDetailsClick(position: Int) {
        val item = fragment.adapterOrderItems.getItem(position) as OrderListAdapter.OrderListItem.OrderItem
        val order = item.order

        val detailsFragment = OrderDetailsFragment()
        // Reuses any arguments bundle already set, then adds the order under the key order.
        detailsFragment.arguments = detailsFragment.arguments ?: Bundle()
        detailsFragment.arguments!!
            .putParcelable("order", order)
        // The request code identifies results coming back from details.
        detailsFragment.setTargetFragment(fragment, OrdersFragment.REQ_CODE)
        fragment.router.executeCommand(ForwardCommand(detailsFragment.toRoute()))
    }

    override fun onPayClick(position: Int) {
        fragment.runWhenResumed {
            val item = fragment.adapterOrderItems.getItem(position) as OrderListAdapter.OrderListItem.OrderItem
            val order = item.order

            fragment.presenter.run {
                analytics.track(
                    OrderAnalyticsEvent(
                        AnalyticsView.ORDER_LIST,
                        order.id,
                        order.payNow
                    )
                )
                // The order is fetched again by id rather than paid from the row's copy. The
                // blocking progress shows on subscribe, and results arrive on the main scheduler.
                // The subscription joins the presenter's disposables.
                val params = GetOrderById.Params(orderId = order.id)
                val observer = getOrder.execute(params)
                    .observeOn(schedulers.main())
                    .doOnSubscribe { viewState.showPayBlockingProgress() }
                    .subscribeBy(
                        onError = { viewState.onOrderDataLoadError(it) },
                        onSuccess = { viewState.makeOrderPayment(it) }
                    )
                addDisposable(disposables, observer)
            }
        }
    }
}
