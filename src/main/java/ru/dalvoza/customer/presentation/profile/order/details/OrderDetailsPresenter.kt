/*
 * Drives the order details screen in one of two modes: when saleId is set it loads a sale history
 * and shows its items as delivery rows; otherwise it loads the order by orderId (or the current
 * order's id), fetches its deliveries for DELIVERY orders and splits its items into active,
 * cancelled and rejected lists. start must run after orderId, saleId and openSource are set,
 * because it picks the mode and starts the first load. Later reloads come from the reclamation,
 * order-change and order-refresh streams. Loaded data lands in the shared fields order, deliveries
 * and location, which the render and click handlers read back. Every subscription is added to
 * disposables, and small callback classes carry out the steps of cancelOrder.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import common.returnsEnabled
import delivery.GetOrderDeliveries
import delivery.GetOrderDelivery
import app.order.model.OrderDelivery
import events.ItemViewedEvent
import events.PaymentStartedEvent
import events.ScreenViewEvent as ScreenOpenedEvent
import geo.Coordinates
import io.reactivex.Single
import reclamation.SubscribeToReclamationChanging
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.cart.CartListItem
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.R
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.cart.ProductCount
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.order.CancelOrder
import ru.dalvoza.domain.order.GetOrder
import ru.dalvoza.domain.order.GetOrderById
import ru.dalvoza.domain.order.GetSales
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderPayment
import ru.dalvoza.domain.order.Sale
import ru.dalvoza.domain.order.Sales
import ru.dalvoza.domain.payment.PaymentSubject
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.base.BasePresenter
import ru.dalvoza.presentation.referral.GetWebHost
import app.analytics.OpenSource
import source.screenOpenedReason
import viewmapping.toView

class OrderDetailsPresenter(
    private val rxSchedulers: RxSchedulers,
    private val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    private val resourceManager: ContextHolder,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    private val getOrder: GetOrder,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val cancelOrder: CancelOrder,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val getOrderDeliveries: GetOrderDeliveries,
    getOrderDelivery: GetOrderDelivery,
    private val getCurrentLocation: GetCurrentLocation,
    private val subscribeToReclamationChanging: SubscribeToReclamationChanging,
    private val getSales: GetSales,
    private val orderDataSource: OrderDataSource,
    private val analytics: Analytics,
    private val getWebHost: GetWebHost
) : BasePresenter<OrderDetailsView>() {

    /**
     * Set by loadOrderDetails and by KeepCancelledOrder, and read by loadLocation, onPayClick and
     * goToReviewOrderItem. Reading it before the first successful load throws.
     */
    lateinit var order: Order
    /**
     * Stays null until loadLocation succeeds. The first render runs before loadLocation, so the
     * first showOrderDetails call of a session gets null.
     */
    var location: Coordinates? = null
    /**
     * Set to true only when the location request fails because the user was sent to the settings
     * to grant a permission.
     */
    var routedToSettings = false
    /**
     * An empty value means no id was given, and loadOrderDetails then falls back to the id of the
     * already loaded order.
     */
    var orderId: String = ""
    /**
     * A non-empty value switches start into sale mode, and it also forms part of the sale review
     * URL.
     */
    var saleId: String = ""
    /**
     * Filled only for DELIVERY orders, by fetchDeliveryOptionsIfNeed. Its items are subtracted
     * from the order's own item lists.
     */
    var deliveries: List<OrderDelivery> = emptyList()
    /**
     * Passed through screenOpenedReason into the screen-open analytics event.
     */
    var openSource: OpenSource = OpenSource.Other

    /**
     * Builds the three product lists and the badge from order and the current deliveries, pushes
     * them to the view, then chooses the badge. Items already listed inside a delivery are left
     * out of the active and cancelled lists so that they appear only once.
     */
    fun processOrderShowing(order: Order) {

        // Items of the first list that have no match (same product, quantity and size) in the second one
        fun subtractItems(
            items1: List<OrderItem>, items2: List<OrderItem>
        ): ArrayList<OrderItem> {
            // A single item in the second list can hide several identical items in the first,
            // because matches are not consumed. For example, two items with size M and quantity 2
            // are both dropped by one matching delivery item.
            val ret = ArrayList<OrderItem>()
            for (item1 in items1) {
                var exists = false
                for (item2 in items2) {
                    val product2 = item2.cartProduct
                    val product1 = item1.cartProduct
                    if (product2.product.id == product1.product.id &&
                        product2.sizeQuantity.quantity == product1.sizeQuantity.quantity &&
                        product2.sizeQuantity.size == product1.sizeQuantity.size
                    ) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    ret.add(item1)
                }
            }
            return ret
        }

        fun filterCanceledItems(items: List<OrderItem>): ArrayList<OrderItem> {
            val ret = arrayListOf<OrderItem>()
            for (item in items) {
                if (CANCELED_STATES.contains(item.cartProduct.state)) {
                    ret.add(item)
                }
            }
            return ret
        }

        fun filterActiveItems(items: List<OrderItem>): ArrayList<OrderItem> {
            val ret = arrayListOf<OrderItem>()
            for (item in items) {
                if (ACTIVE_STATES.contains(item.cartProduct.state)) {
                    ret.add(item)
                }
            }
            return ret
        }

        // Flattens every delivery's items into one list, to subtract from the order's items below.
        val allDeliveryItems = arrayListOf<OrderItem>()
        for (delivery in deliveries) {
            allDeliveryItems.addAll(delivery.items)
        }

        val items1 = order.items
        val activeItems = filterActiveItems(items1)
        // For example, order items A (M, 2) and B (L, 1) with a delivery that holds A (M, 2) leave
        // only B as an active row. Delivery orders never get Returnable rows.
        val activeProducts = if (order.deliveryType == OrderDeliveryType.DELIVERY) {
            subtractItems(
                activeItems,
                filterActiveItems(allDeliveryItems)
            ).map {
                val onAddReviewClick: (() -> Unit)? =
                    if (it.actions.contains(OrderItem.Action.REVIEW)) {
                        { goToReviewOrderItem(it) }
                    } else {
                        null
                    }
                CartListItem.Regular(it.cartProduct, onAddReviewClick)
            }
        } else {
            activeItems.map {
                val onAddReviewClick: (() -> Unit)? =
                    if (it.actions.contains(OrderItem.Action.REVIEW)) {
                        { goToReviewOrderItem(it) }
                    } else {
                        null
                    }
                // A row is returnable only when the global returnsEnabled switch is on and the
                // item offers RETURN.
                val canReturn = returnsEnabled && it.actions.contains(OrderItem.Action.RETURN)
                if (canReturn) {
                    CartListItem.Returnable(it.cartProduct, onAddReviewClick)
                } else {
                    CartListItem.Regular(it.cartProduct, onAddReviewClick)
                }
            }
        }

        val canceledItems = filterCanceledItems(items1)
        val canceledProducts = if (order.deliveryType == OrderDeliveryType.DELIVERY) {
            subtractItems(
                canceledItems,
                filterCanceledItems(allDeliveryItems)
            ).map { it.cartProduct }
        } else {
            canceledItems.map { it.cartProduct }
        }

        // REJECTED is in neither ACTIVE_STATES nor CANCELED_STATES, so rejected items appear only
        // in this list.
        val rejectedItems = items1.filter { it.cartProduct.state == CartProduct.State.REJECTED }
        val rejectedProducts = rejectedItems.map { it.cartProduct }
        // The date shown comes from the first delivery only, and it is null when there are no
        // deliveries.
        view.showOrderDetails(
            order,
            ArrayList(activeProducts),
            ArrayList(canceledProducts),
            ArrayList(rejectedProducts),
            deliveries,
            location,
            deliveries.firstOrNull()?.actualDeliveryDate?.toString()
        )

        // Quantities are summed rather than counted. For example, rows with quantities 1, 2 and 1
        // where the 2 is rejected give 2 against a total of 4.
        val rejectedQuantity = rejectedProducts.map { it.sizeQuantity.quantity }.sum()
        val totalQuantity = items1.map { it.cartProduct.sizeQuantity.quantity }.sum()
        when {
            // An order still in progress with any rejected item gets the partial badge, which
            // carries the rejected quantity. In the example above, a COLLECTING order shows it
            // with 2.
            setOf(Order.State.NEW, Order.State.COLLECTING, Order.State.COLLECTED, Order.State.READY)
                .contains(
                    order.state
                )
                    && rejectedProducts.isNotEmpty() -> view.updateBadge(
                R.string.order_state_rejected_partially,
                rejectedQuantity,
                false
            )
            // The full-rejection badge needs a REJECTED order whose rejected quantity equals the
            // total. A REJECTED order with 2 of 4 units rejected falls through and hides the
            // badge.
            order.state == Order.State.REJECTED && rejectedQuantity == totalQuantity -> view.updateBadge(
                R.string.order_state_rejected,
                null,
                true
            )
            else -> view.hideBadge()
        }
    }

    fun loadLocation() {
        // The first two delivery types need the current location, the third one doesn't
        when (order.deliveryType.ordinal) {
            // On success the location is stored before the shop info is shown. Only the
            // settings-routing failure is recorded; other failures are dropped.
            0, 1 -> addDisposable(
                disposables, getCurrentLocation.execute(Empty)
                    .subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSuccess { location = it }
                    .subscribe({ location ->
                        order.shop?.let { view.showShopInfo(it, location) }
                    }, {
                        if (it is UserRoutedToSettingsForPermissionResolving) {
                            routedToSettings = true
                        }
                    })
            )
            // An ordinal beyond 2 reaches the else branch and throws.
            2 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The pipeline fetches the order, adds deliveries if needed, pushes favourites to the view,
     * stores the order, tracks the view event, then renders on the main thread. doAfterSuccess
     * runs after processOrderShowing, so progress is hidden and the location is requested only
     * once the order is drawn.
     */
    fun loadOrderDetails(showLoading: Boolean) {
        addDisposable(
            disposables, getOrder.execute(GetOrderById.Params(orderId.ifEmpty { order.id }))
                .fetchDeliveryOptionsIfNeed().getFavoriteIds().doOnSuccess {
                    // Runs on the io scheduler, because getFavoriteIds switches back to io before
                    // this step.
                    order = it
                }.doOnSuccess {
                    analytics.track(
                        ItemViewedEvent(
                            AnalyticsView.ORDER_DETAILS,
                            it.id,
                            ItemType.ORDER
                        )
                    )
                }.subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { if (showLoading) view.showProgress() }
                .doAfterSuccess {
                    view.hideProgress()
                    view.setRefreshing(false)
                    loadLocation()
                }.subscribe({
                    processOrderShowing(it)
                }, {
                    // A missing order puts the exception message in the title; any other failure
                    // goes to showError2.
                    if (it is NotFoundException) {
                        view.setTitle(it.message)
                    } else {
                        view.showError2(it)
                    }
                })
        )
    }

    /**
     * Only DELIVERY orders cost an extra request. Its result is kept in deliveries, and the order
     * itself is passed on unchanged.
     */
    private fun Single<Order>.fetchDeliveryOptionsIfNeed(
    ): Single<Order> = flatMap { order ->
        if (order.deliveryType == OrderDeliveryType.DELIVERY) {
            getOrderDeliveries.repository.getDeliveries(order.id)
                .doOnSuccess { deliveries = it }
                .map { order }
        } else {
            Single.just(order)
        }
    }

    /**
     * Asks which of the order's distinct product ids are favourites and hands the answer to the
     * view on the main thread. It then hops back to io so that the rest of the chain stays off the
     * main thread.
     */
    private fun Single<Order>.getFavoriteIds(): Single<Order> = flatMap { order ->
        checkIfProductsFavorites.execute(
            CheckIfProductsFavorites.Params(order.items.map { it.cartProduct }
                .map { it.product.id }.toSet())
        ).subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSuccess { view.setFavorites(it) }
            .observeOn(rxSchedulers.ioScheduler())
            .map { order }
    }

    /**
     * Sale mode's counterpart of loadOrderDetails. It has no location step, and errors are handled
     * the same way.
     */
    fun loadSale(showLoading: Boolean) {
        addDisposable(
            disposables, getSales.repository.loadOrderHistory(saleId).flatMap {
                getFavoriteSalesMapping(it)
            }.subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { if (showLoading) view.showProgress() }
                .doAfterSuccess {
                    view.hideProgress()
                    view.setRefreshing(false)
                }
                .subscribe(::processSalesShowing) {
                    if (it is NotFoundException) {
                        view.setTitle(it.message)
                    } else {
                        view.showError2(it)
                    }
                }
        )
    }

    /**
     * Turns each sale item into a regular cart row with no return option. A price that does not
     * parse, for example an empty string, becomes 0.0.
     */
    private fun processSalesShowing(sales: Sales) {
        val products = sales.items.map {
            val product = CartProduct.create(
                Product.withPrice(it.product, it.price.toDoubleOrNull() ?: 0.0),
                ProductCount(it.size, it.quantity),
                null
            )
            val onAddReviewClick: (() -> Unit)? = if (it.actions.contains(Sale.Action.REVIEW)) {
                { goToReviewSaleItem(it) }
            } else {
                null
            }
            CartListItem.Regular(product, onAddReviewClick)
        }
        view.showDeliveries(sales.toView(), ArrayList(products))
    }

    /**
     * Does the same favourite lookup and thread hops as getFavoriteIds, but keyed on the sale
     * items' product ids.
     */
    private fun getFavoriteSalesMapping(sales: Sales): Single<Sales> {
        return checkIfProductsFavorites.execute(
            CheckIfProductsFavorites.Params(sales.items.map { it.product.id }.toSet())
        ).subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSuccess { view.setFavorites(it) }
            .observeOn(rxSchedulers.ioScheduler())
            .map { sales }
    }

    /**
     * Builds the review URL from the web host, the screen's saleId and the item's own id.
     */
    private fun goToReviewSaleItem(sale: Sale) {
        addDisposable(
            disposables,
            getWebHost.execute().subscribe { host ->
                view.goToUrl("https://$host/my/orders/sales/$saleId/review/${sale.id}/")
            }
        )
    }

    /**
     * The order id is read from the order field when the host arrives, not when the row was built.
     */
    fun goToReviewOrderItem(item: OrderItem) {
        addDisposable(
            disposables,
            getWebHost.execute().subscribe { host ->
                view.goToUrl("https://$host/my/orders/${order.id}/review/${item.id}/")
            }
        )
    }

    /**
     * Screen start. It asks to resolve location issues with the route name as the message and
     * keeps favourite buttons in sync with favourite changes, then loads in the mode chosen by
     * saleId. The failures of all these streams are swallowed by empty handlers.
     */
    override fun start() {
        val routeName = resourceManager.context.getString(R.string.order_details_route_name)
        addDisposable(disposables, resolveLocationIssuesOnUi.resolveWithMessage(routeName).subscribe())
        addDisposable(disposables, subscribeToFavoriteChanges.observe(NoParams).subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler()).subscribe({
            view.setButtonEnabled(
                it.productId,
                it.isFavorite
            )
        }, {}))

        // In sale mode there is no reclamation subscription and no screen-open event. The
        // order-change and order-refresh streams below are still subscribed in both modes.
        if (saleId.isNotEmpty()) {
            loadSale(true)
        } else {
            // Each reclamation change reloads the order with the progress indicator shown.
            addDisposable(disposables, subscribeToReclamationChanging.observe(
                NoParams
            ).subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler()).subscribe({
                loadOrderDetails(true)
            }, {}))
            loadOrderDetails(true)
            analytics.track(
                ScreenOpenedEvent(
                    AnalyticsView.ORDER_DETAILS,
                    AnalyticsScreen.ORDER_DETAILS,
                    screenOpenedReason(openSource),
                    orderId,
                    ItemType.ORDER
                )
            )
        }
        addDisposable(
            disposables,
            orderDataSource.observeOrderChanges()
                .subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler()).subscribe({
                    // The reload is only started at this point, so showEmptyState runs before the
                    // new order arrives.
                    loadOrderDetails(true)
                    view.showEmptyState()
                }, {})
        )
        addDisposable(
            disposables,
            orderDataSource.observeOrderRefresh().subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler()).subscribe({
                loadOrderDetails(true)
            }, {})
        )
    }

    /**
     * Cancels the shown order once the user confirmed it; the cancelled order comes back and is shown.
     */
    fun cancelOrder() {
        view.showProgress()
        // Asks the data source held by cancelOrder for the status of the current order, and
        // observes the result on the main thread. The success steps run in order: store the order,
        // hide progress, show success, then re-render it. On failure, progress is hidden before
        // ShowCancelError shows the error.
        addDisposable(disposables, cancelOrder.orderDataSource.fetchOrderStatus(order.id)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSuccess(KeepCancelledOrder(this))
            .doOnSuccess(HideCancelProgress(this))
            .doOnSuccess(ShowCancelSuccess(this))
            .doOnError { view.hideProgress() }
            .subscribe(ShowCancelledOrder(this), ShowCancelError(view)))
    }

    /** A product row's heart: marks the product as a favourite; failures stay silent. */
    fun addFavoriteProduct(productId: String) {
        addDisposable(disposables, addFavoriteProduct.execute(AddFavoriteProduct.AddFavoriteProductParams(productId))
            .subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ view.setButtonEnabled(productId, true) }, AddFavoriteProductIgnoreError))
    }

    /** A product row's heart again: the product is no favourite any more; failures stay silent. */
    fun removeFavoriteProduct(productId: String) {
        addDisposable(disposables, removeFavoriteProduct.execute(RemoveFavoriteProduct.RemoveFavoriteProductParams(productId))
            .subscribeOn(rxSchedulers.ioScheduler()).observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ view.setButtonEnabled(productId, false) }, RemoveFavoriteProductIgnoreError))
    }

    /**
     * Tracks the payment start with the order total, then opens payment for a snapshot of the
     * current order.
     */
    fun onPayClick() {
        analytics.track(PaymentStartedEvent(AnalyticsView.ORDER_DETAILS, order.id, order.total))
        val currentOrder = order
        view.goToPayment(OrderPayment(currentOrder.id, currentOrder.number,
            currentOrder.payNow, currentOrder.deliveryType,
            currentOrder.availablePaymentOptions, null,
            PaymentSubject.Order(currentOrder.id, currentOrder.number)
        ))

    }

    companion object {
        /**
         * Items in these states are listed as active rows, including SHIPPING and DONE.
         */
        val ACTIVE_STATES = setOf(
            CartProduct.State.NEW,
            CartProduct.State.COLLECTING,
            CartProduct.State.COLLECTED,
            CartProduct.State.SHIPPING,
            CartProduct.State.READY,
            CartProduct.State.DONE
        )
        /**
         * Items in these states go to the cancelled list. The set also covers EXPIRED,
         * UNCOLLECTED, UNCOLLECTING and RETURNED.
         */
        val CANCELED_STATES = setOf(
            CartProduct.State.CANCELED,
            CartProduct.State.EXPIRED,
            CartProduct.State.UNCOLLECTED,
            CartProduct.State.UNCOLLECTING,
            CartProduct.State.RETURNED
        )
    }
}
