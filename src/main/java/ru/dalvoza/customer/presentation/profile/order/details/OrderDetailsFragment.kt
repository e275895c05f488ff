/*
 * Shows one order, or one sale, and turns the presenter's callbacks into view changes and router
 * commands. onAttach takes the presenter from the app component, binds this view to it and copies
 * the ids from the arguments into it. onViewCreated then wires pull-to-refresh, the two lists and
 * the buttons before it calls presenter.start(). Two pieces of state span callbacks: favoriteIds,
 * which the goods rows read to draw their favourite state, and orderChanged, which close() reports
 * to the screen that opened this one. Navigation to the product, web and payment screens goes
 * through nullable delegates, and each of those methods returns without navigating when its
 * delegate, or its input, gives nothing.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.NavigateCommand2
import app.navigation.TaggedRouteScreen
import app.navigation.toRoute
import app.order.model.OrderDelivery
import databinding.FragmentOrderDetailsBinding
import geo.GeoPoint
import ru.dalvoza.customer.R
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.customer.presentation.profile.order.details.confirm.ui.ConfirmDeliveryFragment
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason.SelectReasonFragment
import reclamation.ReclamationDraft
import seller.popup.SellerInfoPopup
import ru.dalvoza.cart.CartListItem
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderId
import ru.dalvoza.domain.order.OrderPayment
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.delivery.DeliveryState
import ru.dalvoza.domain.payment.PaymentTarget
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.extension.appCompatActivity
import ru.dalvoza.presentation.base.navigation.deep.getRouteSource
import viewmapping.SalesView
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref
import app.navigation.BackCommand2 as BackCommand

/**
 * "Order details" screen. Shows an order (arguments [ARG_ORDER] or [ARG_ORDER_ID]) or a sale
 * ([ARG_SALE_ID], see [newInstance]); the presenter picks the mode by whether the sale id is set.
 */
class OrderDetailsFragment :
    ActionBarFragment<OrderDetailsPresenter>(R.layout.fragment_order_details), OrderDetailsView {

    /**
     * Built from the inflated view in onViewCreated.
     */
    lateinit var views: FragmentOrderDetailsBinding

    /**
     * Title shown by [ActionBarContent]; [setTitle] changes it.
     */
    val titleState: MutableState<String> = mutableStateOf("")

    /**
     * The Order passed in the arguments, or null. onAttach takes the id from it before falling
     * back to ARG_ORDER_ID, and onViewCreated draws it before the presenter's first answer.
     */
    private val orderArgument by OrderArgumentProvider<OrderDetailsFragment, Order>(this)

    internal val shopsRouterDelegate by ShopsRouterProvider

    /**
     * The product, web and payment delegates can be null; showCartProduct, goToUrl and goToPayment
     * each return without navigating when theirs is.
     */
    internal val productRouterDelegate by ProductNavigatorProvider

    internal val webNavigatorDelegate by WebNavigatorProvider

    internal val paymentScreenFactoryDelegate by PaymentScreenFactoryProvider

    /**
     * The seller's details, shown over a goods row's seller (SellerClickListener).
     */
    internal val sellerInfoPopup = lazy { SellerInfoPopup(requireContext(), this) }

    /**
     * Rows of the order's deliveries (DeliveryAdapter.ListItem).
     */
    val deliveryAdapter: DelegationAdapter by lazy {
        // Lazy because requireContext() only works once the fragment is attached. It is first used
        // in onViewCreated, when it becomes the route recycler's adapter.
        DelegationAdapter().apply {
            delegatesManager.addDelegate(DeliveryAdapter(requireContext(), DeliveryItemClickListener(this@OrderDetailsFragment)))
        }
    }

    /**
     * Rows of the order's goods (CartListItem); a returnable row's button starts its return.
     */
    val goodsAdapter: DelegationAdapter by lazy {
        DelegationAdapter().apply {
            // The favourite check reads favoriteIds on every bind, so setFavorites and
            // setButtonEnabled only change the set and redraw. ::startReturn is what a returnable
            // row's button calls.
            delegatesManager.addDelegate(
                CartProductDelegate(
                    requireContext(), FavoriteActionListener(this@OrderDetailsFragment), { it.product.id in favoriteIds }, ::startReturn,
                    ProductClickListener(this@OrderDetailsFragment), SellerClickListener(this@OrderDetailsFragment),
                )
            )
        }
    }

    /**
     * Set once the order changed here, so the screen that opened it reloads its list.
     */
    private var orderChanged = false

    /**
     * When the prolong button's blocked window ends (OrderProlongClickListener).
     */
    private val prolongClickTime = Ref.LongRef()

    /**
     * Ids of the order's products that are favourites.
     */
    val favoriteIds: MutableSet<String> = HashSet()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken and bound here, as the other screens do, so it is set before onViewCreated starts it.
        CustomerApp.ComponentAccessor.component
            .orderDetailsPresenter()
            .apply { view = this@OrderDetailsFragment }
            .also { presenter = it }
        // With no arguments an empty Bundle is read, so each lookup below gives null and orEmpty()
        // leaves the id empty.
        val args = arguments ?: Bundle()
        // The passed Order's id wins over ARG_ORDER_ID. With neither, the order id is empty.
        presenter.orderId = orderArgument?.id ?: args.getString(ARG_ORDER_ID).orEmpty()
        // An empty saleId means order mode, and the refresh listener below branches on the same
        // isNotEmpty() check.
        presenter.saleId = args.getString(ARG_SALE_ID).orEmpty()
        presenter.openSource = getRouteSource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // views is built first, so everything after it, including bindOrder and the presenter's
        // callbacks, finds it set.
        views = OrderDetailsBindingFactory().invoke(this)
        super.onViewCreated(view, savedInstanceState)

        views.orderDetailsComposeView.setContent { ActionBarContent(this) }
        // A pull reloads the sale when saleId is set, and the order otherwise; both loads are
        // passed false.
        views.orderDetailsPullRefresh.setOnRefreshListener {
            if (presenter.saleId.isNotEmpty()) {
                presenter.loadSale(false)
            } else {
                presenter.loadOrderDetails(false)
            }
        }
        // Both lists scroll vertically, and each gets the lazy adapter built in its field.
        views.deliveryOrderDetailsRouteRecycler.layoutManager = LinearLayoutManager(requireContext())
        views.deliveryOrderDetailsRouteRecycler.adapter = deliveryAdapter
        views.orderDetailsGoodsContentRecycler.layoutManager = LinearLayoutManager(requireContext())
        views.orderDetailsGoodsContentRecycler.adapter = goodsAdapter
        views.orderDetailsCancelOrder.setOnClickListener(CancelOrderClickListener(this))
        val back = ActionBarBackClick(this)
        views.orderDetailsBackButton.setOnClickListener { back() }

        // An order passed in the arguments is shown at once; the presenter then reloads it.
        orderArgument?.let { bindOrder(it) }
        // start() comes last, after the views, adapters and listeners exist, because the
        // presenter's answers write into them.
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cancel-order sheet (request code 300) answers RESULT_OK when the user confirmed.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) presenter.cancelOrder()
    }

    override fun onBecomeVisible() {
        // The screen draws its own top bar (ActionBarContent).
        appCompatActivity().supportActionBar?.hide()
    }

    /**
     * Writes the order's fields onto the fixed part of the screen. It is called from
     * onViewCreated, showOrderDetails and showOrder, so every visibility is set both ways. For
     * example, an empty issuingCodeHumanReadable hides both the code and its title, even if an
     * earlier order showed them.
     */
    private fun bindOrder(order: Order) {
        views.orderNumber.orderDetailsOrderNumber.text = order.number
        views.orderGroup.orderGroupStatus.text = order.state.name
        views.orderGroup.orderGroupSubtitle.text = order.deliveryTypeDisplay
        views.orderDetailsDeliverySum.text = order.total.toString()
        views.orderDetailsDeliveryPayment.text = order.payNow.toString()
        views.orderDetailsCenterCode.text = order.issuingCodeHumanReadable
        val hasCode = order.issuingCodeHumanReadable.isNotEmpty()
        views.orderDetailsCenterCode.visibility = if (hasCode) View.VISIBLE else View.GONE
        views.orderDetailsCenterCodeTitle.visibility = if (hasCode) View.VISIBLE else View.GONE
        // Cancelling is offered only while the order's actions include CANCEL.
        views.orderDetailsCancelOrderGroup.visibility =
            if (order.actions.contains(Order.Action.CANCEL)) View.VISIBLE else View.GONE
        views.orderDetailsCountOfGoodsTitle.text = order.items.size.toString()
        // A held order offers its prolongation (the label the order carries); the sheet prolongs it.
        val canProlong = order.actions.contains(Order.Action.PROLONG) && order.prolongActionLabel.isNotEmpty()
        views.orderDetailsEnd.text = if (canProlong) order.prolongActionLabel else ""
        views.orderDetailsEnd.visibility = if (canProlong) View.VISIBLE else View.GONE
        // Without prolonging, the click listener is removed. Every listener shares the same
        // prolongClickTime Ref, so the blocked window survives a rebind.
        views.orderDetailsEnd.setOnClickListener(if (canProlong) OrderProlongClickListener(prolongClickTime, this, order) else null)
        // The order number becomes the title only while no title is set, so a title from setTitle
        // is kept. After setTitle(null), the next bind sets the number again.
        if (titleState.value.isEmpty()) {
            titleState.value = order.number
        }
    }

    /**
     * Shares the refresh spinner with showProgress and setRefreshing.
     */
    override fun showLoading() {
        views.orderDetailsPullRefresh.isRefreshing = true
    }

    override fun showShopInfo(shop: Shop?, userLocation: GeoPoint?) {
        // A null shop hides the whole pickup block; its texts and listener are then left as an
        // earlier shop set them.
        views.orderDetailsPickupGroup.visibility = if (shop != null) View.VISIBLE else View.GONE
        if (shop != null) {
            views.orderDetailsCommerceTitle.text = shop.displayName
            views.orderDetailsDeliveryCommerce.text = shop.address
            views.orderDetailsDeliver.text = shop.schedule
            // The shop's name opens its "about" sheet.
            views.orderDetailsCommerceTitle.setOnClickListener(ShopAboutClickListener(this, shop))
        }
    }

    override fun showOrderDetails(
        order: Order,
        shops: ArrayList<*>,
        pickups: ArrayList<*>,
        deliveries: ArrayList<*>,
        sales: List<*>,
        shopLocation: GeoPoint?,
        shopPhone: String?
    ) {
        // The fixed fields are drawn first, then the pickup block from the order's own shop, then
        // both lists.
        bindOrder(order)
        showShopInfo(order.shop, shopLocation)
        // The presenter passes the order's active goods first (named shops here).
        goodsAdapter.items = shops.filterIsInstance<CartListItem>()
        // The whole list is replaced, so the adapter is told that everything changed.
        goodsAdapter.notifyDataSetChanged()
        // The presenter passes the order's courier deliveries fifth (named sales here).
        deliveryAdapter.items = sales.filterIsInstance<OrderDelivery>().map {
            // The first argument is the number of days from today to the delivery date, floored at
            // 0: a date three days ahead gives 3, and yesterday gives -1, raised to 0. The third
            // argument is true only for DONE deliveries.
            DeliveryAdapter.ListItem.DeliveryItem(
                ChronoUnit.DAYS.between(LocalDate.now(), it.deliveryDate).toInt().coerceAtLeast(0),
                it,
                it.state == DeliveryState.DONE
            )
        }
        deliveryAdapter.notifyDataSetChanged()
        // hasDeliveries looks at sales as passed, not at the filtered rows.
        val hasDeliveries = sales.isNotEmpty()
        views.deliveryOrderDetailsRouteBottomGroup.visibility = if (hasDeliveries) View.VISIBLE else View.GONE
        // The call-driver group shows only for a non-empty shopPhone, and the same value fills its
        // text.
        views.orderDetailsCallDriverGroup.visibility = if (shopPhone.isNullOrEmpty()) View.GONE else View.VISIBLE
        views.orderDetailsDriverFIO.text = shopPhone.orEmpty()
        // Each call shows the status block; only showEmptyState hides it.
        views.orderDetailsStatusBlock.visibility = View.VISIBLE
    }

    /**
     * Sale mode: the sale's check and total go where the order's number and sum go. The rows are
     * taken as passed, with only the nulls dropped and no DeliveryItem mapping.
     */
    override fun showDeliveries(sale: SalesView, deliveries: ArrayList<*>) {
        views.orderNumber.orderDetailsOrderNumber.text = sale.check
        views.orderDetailsDeliverySum.text = sale.totalPrice.toString()
        deliveryAdapter.items = deliveries.filterNotNull()
        deliveryAdapter.notifyDataSetChanged()
    }

    /**
     * A delivery's confirm button: opens the confirmation of [pickup] among the order's deliveries [lastState].
     */
    override fun showProducts(lastState: List<*>, summary: Order, pickup: OrderDelivery) {
        // The confirmation screen gets the chosen delivery, the order and all the order's
        // deliveries as parcelables under these keys.
        val confirm = ConfirmDeliveryFragment().apply {
            arguments = Bundle().apply {
                putParcelable("delivery", pickup)
                putParcelable("order", summary)
                // Only OrderDelivery elements are kept, copied into the ArrayList type that
                // putParcelableArrayList takes.
                putParcelableArrayList("all_deliveries", ArrayList(lastState.filterIsInstance<OrderDelivery>()))
            }
        }
        router.execute(NavigateCommand2(confirm.toRoute(), false))
    }

    override fun updateBadge(count: Int, imageRes: Int?, visibleChat: Boolean) {
        // A count of 0 hides the counter.
        views.orderDetailsCancelOrderStatus.text = count.toString()
        views.orderDetailsCancelOrderStatus.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (imageRes != null) {
            views.orderDetailsTransportIcon.setImageResource(imageRes)
        }
        // A null imageRes hides the icon and leaves its old image set.
        views.orderDetailsTransportIcon.visibility = if (imageRes != null) View.VISIBLE else View.GONE
        views.orderDetailsClientStatus.visibility = if (visibleChat) View.VISIBLE else View.GONE
    }

    override fun showCartProduct(sale: CartProduct, orderId: Order) {
        // The product screen is built for the order's pickup point outlet. A null delegate or a
        // null result means no navigation.
        val product = productRouterDelegate?.createProductFragment(orderId.pickupPointOutletId, sale.product)
            ?: return
        router.execute(NavigateCommand2(product.toRoute(), false))
    }

    /**
     * A returnable row's button: the return of [product] starts with the choice of its reason; the
     * draft carries the order's number and shop through the steps.
     */
    private fun startReturn(product: CartProduct) {
        // Uses whichever order the presenter holds when the row's button is tapped.
        val order = presenter.order
        val selectReason = SelectReasonFragment().apply {
            arguments = Bundle().apply {
                putString("order_item_id", product.id)
                // The draft holds just this one product, and the order's shop fills both shop
                // slots.
                putParcelable("reclamation_draft", ReclamationDraft(order.number, listOf(product), order.shop, order.shop))
            }
        }
        // The first step of the return chain carries its tag, which the filed claim returns to.
        router.execute(NavigateCommand2(TaggedRouteScreen(selectReason.toRoute(), "reclamation_chain.start_screen"), false))
    }

    override fun showDelivery(orderNumber: OrderSummary) {
        // Only the number is updated; the rest of the screen stays as it was.
        views.orderNumber.orderDetailsOrderNumber.text = orderNumber.orderNumber
    }

    override fun showError2(error: Throwable) {
        // An error without a message shows nothing, because showMessage skips empty text.
        showMessage(error.message.orEmpty())
    }

    override fun showProgress() {
        views.orderDetailsPullRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        views.orderDetailsPullRefresh.isRefreshing = false
    }

    override fun showEmptyState() {
        // Hides the status block that showOrderDetails shows.
        views.orderDetailsStatusBlock.visibility = View.GONE
    }

    override fun close() {
        // The screen that opened this one (request code 100) learns whether the order changed.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_ORDER_CHANGED, orderChanged)
        )
        // With no target fragment the result is skipped, and the screen still goes back.
        router.execute(BackCommand)
    }

    override fun showMessage(message: String) {
        // Empty text is dropped, so callers can pass a missing message without getting a blank
        // toast.
        if (message.isNotEmpty()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setTitle(message: String?) {
        // null clears the title, which lets the next bindOrder put the order number back.
        titleState.value = message.orEmpty()
    }

    override fun setRefreshing(refreshing: Boolean) {
        views.orderDetailsPullRefresh.isRefreshing = refreshing
    }

    override fun showOrder(order: Order) {
        // Marks the order as changed, so close() reports true, and then redraws only the fixed
        // fields, not the lists.
        orderChanged = true
        bindOrder(order)
    }

    override fun showSelectedIds(selectedAddressIds: Set<String>) {
        // The review view shows only while at least one id is selected.
        views.orderDetailsReviewComposeView.visibility =
            if (selectedAddressIds.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setButtonEnabled(buttonId: String, enabled: Boolean) {
        // buttonId is a product id; the goods list redraws its favourite buttons from favoriteIds.
        if (enabled) favoriteIds.add(buttonId) else favoriteIds.remove(buttonId)
        // Redraws the whole goods list, so each row re-reads favoriteIds.
        views.orderDetailsGoodsContentRecycler.adapter?.notifyDataSetChanged()
    }

    override fun showDialog(warehouseId: GeoPoint, qrContent: String) {
        showMessage(qrContent)
    }

    override fun showConfirmDialog() {
        // The confirm-delivery group stays visible until showSuccess hides it.
        views.orderDetailsConfirmDeliveryGroup.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        views.orderDetailsConfirmDeliveryGroup.visibility = View.GONE
        // Marked as changed, so the screen that opened this one reloads when close() reports back.
        orderChanged = true
    }

    /**
     * Hides all three parts that updateBadge can show.
     */
    override fun hideBadge() {
        views.orderDetailsCancelOrderStatus.visibility = View.GONE
        views.orderDetailsTransportIcon.visibility = View.GONE
        views.orderDetailsClientStatus.visibility = View.GONE
    }

    override fun setFavorites(favoriteIds: Set<String>) {
        // The set is refilled in place, because the goods rows' favourite check reads this same
        // set on each bind.
        this.favoriteIds.clear()
        this.favoriteIds.addAll(favoriteIds)
        views.orderDetailsGoodsContentRecycler.adapter?.notifyDataSetChanged()
    }

    override fun goToUrl(url: String) {
        // No web screen from the delegate means no navigation.
        val page = webNavigatorDelegate?.openWebPageForUrl(url) ?: return
        router.execute(NavigateCommand2(page.toRoute(), false))
    }

    override fun goToPayment(payment: OrderPayment) {
        // Pays with the default option, or else the first one offered; with no option at all there
        // is no payment screen. For example, a null default and options [A, B] pick A.
        val option = payment.defaultPaymentOption ?: payment.paymentOptions.firstOrNull() ?: return
        val orderId = OrderId(payment.orderId)
        // The summary keeps defaultPaymentOption as given, which may be null, while the
        // PaymentTarget gets the option picked above.
        val summary = OrderSummary(
            orderId, payment.orderNumber, payment.amountToPay, payment.deliveryType,
            payment.paymentOptions, payment.defaultPaymentOption,
            PaymentTarget.Order(orderId, payment.orderNumber, payment.amountToPay, option)
        )
        // No payment flow from the delegate means no navigation.
        val flow = paymentScreenFactoryDelegate?.createPaymentFlow(summary) ?: return
        router.execute(NavigateCommand2(flow, false))
    }

    companion object {

        /**
         * Read by onAttach: ARG_ORDER through orderArgument, and ARG_ORDER_ID and ARG_SALE_ID from
         * the Bundle.
         */
        const val ARG_ORDER = "order"
        const val ARG_ORDER_ID = "order_id"
        const val ARG_SALE_ID = "sale_id"

        /**
         * Boolean extra of the result sent to the target fragment: true when the order changed.
         */
        const val EXTRA_ORDER_CHANGED = "extra_order_changed"

        /**
         * Order details showing the sale [saleId].
         */
        fun newInstance(saleId: String): OrderDetailsFragment = OrderDetailsFragment().apply {
            // Only the sale id is set, so onAttach leaves orderId empty and the screen works in
            // sale mode.
            arguments = Bundle().apply { putString(ARG_SALE_ID, saleId) }
        }
    }
}
