/*
 * Presenter for an order list that runs in one of two modes. In OrdersListMode it loads orders
 * from getMyOrders through PageReceiver, which pages by Int. In SalesListMode it loads sales from
 * getMySales through UniversalPageReceiver, which pages by PageRequest. refreshOrders picks the
 * loader from mode, and each loader hands the pager view callbacks for items, loading state,
 * empty, error and progress. start watches two data-source streams, does the first refresh and
 * tracks a screen-opened analytics event.
 */
package ru.dalvoza.customer.presentation.profile.order

import events.ScreenViewEvent as ScreenEvent
import io.reactivex.Single
import app.analytics.OpenSource
import app.analytics.toScreenOpenedReason
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage
import ru.dalvoza.domain.order.GetOrderById
import ru.dalvoza.domain.order.GetOrdersByCourierHolder
import ru.dalvoza.domain.order.GetOrdersByDeliveryType
import ru.dalvoza.domain.order.OrderDataHolder
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.Receipt
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.navigation.NavigationNotificator
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import ru.dalvoza.presentation.base.recyclerview.universal_paging.UniversalPageReceiver
import viewmapping.SalesViewMapper

class OrdersPresenter constructor(
    val schedulers: RxSchedulers,
    val navigationNotificator: NavigationNotificator,
    private val subscribeToOrderCreation: OrderDataHolder,
    private val getMyOrders: GetOrdersByDeliveryType,
    private val getMySales: GetOrdersByCourierHolder,
    val getOrder: GetOrderById,
    val analytics: AnalyticsTracker,
    private val orderDataSource: OrderDataSource
) : AbstractPresenter<OrderListView>() {

    /**
     * Read by refreshOrders to pick which pager to run.
     */
    var mode: OrdersMode = OrdersMode.OrdersListMode

    val universalPaging = UniversalPageReceiver<Receipt>(disposables, schedulers)
    /**
     * The page size of 10 matches the limit set on getMyOrders in init.
     */
    val pageReceiver = PageReceiver(disposables, schedulers, 10)
    /**
     * Set to true by the order-change subscription in start.
     */
    var refreshPending: Boolean = false

    /**
     * Converted into the reason field of the ORDER_LIST screen event sent in start.
     */
    var listMode: OpenSource = OpenSource.Other

    init {
        // Passed as the limit argument of fetchDeliveryOptions in loadOrders.
        getMyOrders.limit = 10
    }

    fun loadMySales(showLoading: Boolean) {

        // Disposes any earlier sales paging first, so it can't keep emitting into the view
        // alongside the new one.
        universalPaging.pagingDisposable.dispose()

        // Each fetched result is repacked as a UniversalPage carrying its next request, items and
        // refresh flag. Each Receipt is then mapped to a view item by SalesViewMapper.
        universalPaging.startPaging(

                { pageRequest: PageRequest ->
                    getMySales.orderDataSource.setDeliveryAddress(pageRequest)
                        .map { UniversalPage(it.nextRequest, it.items, it.refresh) }
                },

                { receipt: Receipt -> SalesViewMapper.toView(receipt) },

                view::showOrders,
                { isLoading -> view.setLoadingState(if (isLoading) LoadingState.PROCESS else null) },

                {
                    view.hideEmpty()
                    view.showEmpty()
                },

                { view.setLoadingState(LoadingState.ERROR) },

                {
                    view.showProgress()
                    view.showEmpty()
                },

                {
                    view.showProgress()
                },

                {
                    // Progress is hidden only when the caller asked for it; refreshOrders always
                    // passes true.
                    if (showLoading) view.hideProgress()
                }
        )
    }

    fun refreshOrders() {
        // For example, in SalesListMode a refresh reruns loadMySales(true), and in OrdersListMode
        // it reruns loadOrders(true).
        when (mode) {
            is OrdersMode.SalesListMode -> {
                loadMySales(true)
            }
            is OrdersMode.OrdersListMode -> {
                loadOrders(true)
            }
        }
    }

    fun loadOrders(showLoading: Boolean) {
        pageReceiver.retry2()

        // The loader passes the Int page value and getMyOrders.limit to fetchDeliveryOptions and
        // wraps the items with their total count in a Page. The mapper wraps each order in an
        // OrderItem and returns the list at once through Single.just.
        pageReceiver.startPaging(

                { params: Int ->
                    getMyOrders.orderDataSource.fetchDeliveryOptions(null, params, getMyOrders.limit)
                        .map { Page(it.items, it.totalCount) }
                },

                { params, orders ->

                    val list = orders.map { order -> OrderListAdapter.OrderListItem.OrderItem(order) }
                    Single.just(list)

                },

                view::showOrders,
                view::setLoadingState,

                {
                    view.hideEmpty()
                    view.showEmpty()
                },

                view::showError,

                {
                    view.showProgress()
                    view.showEmpty()
                },

                {
                    view.showProgress()
                },

                {
                    if (showLoading) view.hideProgress()
                }
        )
    }

    override fun start() {

        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can touch the view. A change only sets refreshPending and does not reload the list.
        val orderCreationDisposable = subscribeToOrderCreation.orderDataSource
            .observeOrderChanges()
            .observeOn(schedulers.mainThreadScheduler())
            .subscribeOn(schedulers.ioScheduler())
            .subscribe({
                refreshPending = true
            }, {
                view.showError(it)
            })
        addDisposable(disposables, orderCreationDisposable)

        // Loads the list for the current mode, so mode and listMode must be set before start.
        refreshOrders()

        analytics.track(
            ScreenEvent.create(
                screen = AnalyticsScreen.ORDER_LIST,
                reason = listMode.toScreenOpenedReason()
            )
        )

        // Each emission from observeOrders reloads the current mode's list through refreshOrders.
        val ordersDisposable = orderDataSource.observeOrders()
            .observeOn(schedulers.mainThreadScheduler())
            .subscribeOn(schedulers.ioScheduler())
            .subscribe({
                refreshOrders()
            }, {
                view.showError(it)
            })
        addDisposable(disposables, ordersDisposable)

    }

}
