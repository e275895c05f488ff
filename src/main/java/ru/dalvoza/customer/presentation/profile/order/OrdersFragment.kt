/*
 * Shows a paged list of the user's orders or sales and switches between content, error, loading
 * and empty states through a ViewStateSwitcher. The presenter comes from the app component in
 * onAttach and gets this fragment as its view. onViewCreated builds the adapter, the item
 * delegates and both swipe-refresh layouts, then sets the presenter's mode and starts it. Payments
 * go through an OrderRouter taken from the feature registry. The payment result callback
 * registered in onCreate reloads orders on success and tracks an analytics event on cancel, and
 * steps that need a resumed fragment are deferred with runWhenResumed.
 */
package ru.dalvoza.customer.presentation.profile.order

import analytics.orderPaymentEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.NavigationHelper
import androidx.fragment.app.DialogFragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import decoration.DividerItemDecoration
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.OrderRouter
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentOrdersBinding
import ru.dalvoza.customer.databinding.LayoutMyOrdersEmptyBinding
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.customer.presentation.orderAdapterConfig
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderId
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.payment.PaymentTarget
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.onClick
import ru.dalvoza.presentation.base.navigation.deep.getRouteSource
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class OrdersFragment :
    ActionBarFragment<OrdersPresenter>(R.layout.fragment_orders), OrderListView {

    private val views: FragmentOrdersBinding by viewBinding(FragmentOrdersBinding::bind)
    /**
     * Bound from the srlMyOrdersEmpty subtree, not the fragment root, so it is the same layout
     * that the switcher later uses as its empty state.
     */
    private val emptyViews: LayoutMyOrdersEmptyBinding by viewBinding(
        LayoutMyOrdersEmptyBinding::bind,
        R.id.srlMyOrdersEmpty
    )

    /**
     * Every read calls RouterProvider.getValue, so the router is looked up in the registry again
     * on each access and nothing is cached.
     */
    private val orderRouter by RouterProvider

    private lateinit var adapter: PagingDelegationAdapter

    private lateinit var salesDelegate: OrderItemDelegate

    /**
     * Reading this before onViewCreated throws, because adapter is lateinit; the divider predicate
     * reads it on every check.
     */
    val adapterOrderItems
        get() = adapter.items

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun showOrder(orderPaymentInfo: OrderSummary) {
        val screen = orderRouter.createPaymentFlow(orderPaymentInfo)
        NavigationHelper.navigateTo(screen, false, router)
    }

    override fun showOrders(orders: PagedList<Any>) {
        adapter.submitList(orders)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showErrorState(throwable)
    }

    override fun showProgress() {
        viewStateSwitcher.showContentState()
    }

    override fun hideProgress() {
        viewStateSwitcher.switchToDefault()
    }

    /**
     * Only stops the spinners of both swipe layouts; which state is visible is left to the
     * switcher.
     */
    override fun hideEmpty() {
        views.srlOrders.isRefreshing = false
        emptyViews.srlMyOrdersEmpty.isRefreshing = false
    }

    override fun showEmpty() {
        viewStateSwitcher.showState(EMPTY_STATE_TAG)
    }

    override fun onBecomeVisible() {
        // If the view is gone, toolbar is null and is passed to setSupportActionBar as null.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        // A host that is not an AppCompatActivity ends the method early, leaving the action bar
        // untouched.
        val activity = (activity as? AppCompatActivity) ?: return
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.my_orders_title)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_arrow_left, ColorSource.AttrColor(R.attr.colorDetail)))
            actionBar.show()
        }
    }

    override fun setLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun showPayBlockingProgress() {
        viewStateSwitcher.showLoading()
    }

    override fun onOrderDataLoadError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Pays the freshly loaded order, its first available option preselected (else its first
     * option); an order with no payment options leaves the list as it is.
     */
    override fun makeOrderPayment(order: Order) {
        // Clears the blocking loader from showPayBlockingProgress before any early return.
        // Example: options [A unavailable, B available] pick B; [A, C] both unavailable pick A; an
        // empty list returns here.
        viewStateSwitcher.showContentState()
        val option = order.availablePaymentOptions.firstOrNull { it.available }
            ?: order.availablePaymentOptions.firstOrNull() ?: return
        val orderId = OrderId(order.id)
        showOrder(
            OrderSummary(
                orderId, order.number, order.payNow, order.deliveryType,
                order.availablePaymentOptions, option,
                PaymentTarget.Order(orderId, order.number, order.payNow, option)
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only on restore. Sheets left in the parent fragment manager under these tags are
        // dismissed; "order_status" is the tag used by clearList.
        if (savedInstanceState == null) return

        (parentFragmentManager
            .findFragmentByTag("order_status") as? DialogFragment)
            ?.dismiss()

        (parentFragmentManager
            .findFragmentByTag("payment_error") as? DialogFragment)
            ?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_CODE -> {
                // Deferred until the fragment is resumed. A missing intent or extra counts as
                // false, so no refresh happens.
                runWhenResumed {
                    val orderChanged =
                        data?.getBooleanExtra(OrderDetailsFragment.EXTRA_ORDER_CHANGED, false)
                            ?: false
                    if (orderChanged) {
                        presenter.refreshOrders()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The presenter must be set here, before onCreate, because the payment callback registered
        // there and every later lifecycle method use it.
        CustomerApp.ComponentAccessor.component
            .ordersPresenter()
            .apply { view = this@OrdersFragment }
            .also { presenter = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Success reloads orders and shows the removal sheet, AwaitPayment does nothing, and
        // Cancelled sends an orderPaymentEvent built from the cancelled paymentInfo.
        orderRouter.showPaymentDialog(this) {
            when (it) {
                is PaymentResult.Success -> {
                    with(presenter) {
                        loadOrders(true)
                        // The presenter's view is this fragment (set in onAttach), so this call
                        // reaches clearList below.
                        view.clearList()
                    }
                }
                is PaymentResult.AwaitPayment -> {
                }
                is PaymentResult.Cancelled -> {
                    it.paymentInfo.let {
                        val event = orderPaymentEvent(AnalyticsView.ORDER_LIST, it)
                        presenter.analytics.track(event)
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, a refresh that was marked pending runs once.
        // The flag is reset either way.
        if (hidden.not()) {
            if (presenter.refreshPending) presenter.refreshOrders()
            presenter.refreshPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty layout is registered under EMPTY_STATE_TAG, so that showEmpty can show it by
        // tag.
        viewStateSwitcher = ViewStateSwitcherFactory
            .standard(views.srlOrders)
            .apply { setNullView(emptyViews.root, EMPTY_STATE_TAG) }

        val context = requireContext()

        // configure orders view
        views.rvOrders.layoutManager = LinearLayoutManager(context)
        adapter = PagingDelegationAdapter(context).apply {
            registerItemDataObserver(ScrollToTopObserver(views.rvOrders))
        }

        // Kept in a field and added after OrderListAdapter. Both get their own Glide request
        // manager bound to this fragment.
        salesDelegate = OrderItemDelegate(
            context,
            Glide.with(this),
            ReclamationOpenListener(this)
        )
        adapter.itemsDelegationAdapter.addDelegate(
            OrderListAdapter(
                context,
                Glide.with(this),
                NumberFormatter(),
                OrdersFragmentActionCallback(this),
                orderAdapterConfig(requireContext())
            )
        )
        adapter.itemsDelegationAdapter.addDelegate(salesDelegate)
        adapter.loadingDelegate.listener = PagingRetryListener(this)
        // A 16dp spacing is converted to pixels for the divider decoration.
        val spaceDimen = dpToPx(16)
        views.rvOrders.addItemDecoration(
            DividerItemDecoration(spaceDimen, false) {
                // True for the last list item and any position past it. For example, with 5 items
                // this is position 4 and up, which includes an appended loading row.
                it >= adapterOrderItems.currentList.size - 1
            }
        )

        views.rvOrders.setHasFixedSize(true)
        views.rvOrders.adapter = adapter

        // configure view for no orders case
        emptyViews
            .tvToCatalog
            .onClick {
                router navigateTo StartScreen
            }

        // The layout must contain reloadView; otherwise the !! throws a NullPointerException here.
        requireView().findViewById<View>(R.id.reloadView)!!.run {
            onClick {
                presenter.refreshOrders()
            }
        }

        // choose no orders case by mode
        when (requireArguments().getParcelable<OrdersMode>(ORDER_TYPE)
            ?: throw RuntimeException("Configuration required!")) {
            is OrdersMode.SalesListMode -> {
                // Sales mode and orders mode differ only in the empty-state title and subtitle.
                emptyViews.tvEmptyTitle.text = getString(R.string.da_orders_no_sales)
                emptyViews.tvEmptySubtitle.text = getString(R.string.orders_seller_halp)
            }
            OrdersMode.OrdersListMode -> {
                emptyViews.tvEmptyTitle.text = getString(R.string.da_orders_no_purchases)
                emptyViews.tvEmptySubtitle.text =
                    getString(R.string.da_orders_order_something)
            }
        }

        // presenter.mode is read at refresh time, not at creation, so the value assigned further
        // down is the one used.
        val refreshListener: () -> Unit = {
            when (presenter.mode) {
                OrdersMode.OrdersListMode -> presenter.loadOrders(false)
                is OrdersMode.SalesListMode -> presenter.loadMySales(false)
            }
        }

        //configure swipe refresh
        val colorValue = TypedValue()
        // With resolveRefs set to true, data holds the final color value even if the attribute
        // points to a reference. Both swipe layouts share the resulting one-element arrays.
        requireContext().theme.resolveAttribute(R.attr.colorOnBackground, colorValue, true)
        val takeColorRes = intArrayOf(colorValue.data)
        val backgroundValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.colorBackground, backgroundValue, true)
        val colorRef = intArrayOf(backgroundValue.data)
        views.srlOrders.setColorSchemeColors(*takeColorRes)
        views.srlOrders.setProgressBackgroundColorSchemeColor(colorRef[0])
        views.srlOrders.setOnRefreshListener {
            refreshListener()
        }
        emptyViews.srlMyOrdersEmpty.setColorSchemeColors(*takeColorRes)
        emptyViews.srlMyOrdersEmpty.setProgressBackgroundColorSchemeColor(colorRef[0])
        emptyViews.srlMyOrdersEmpty.setOnRefreshListener {
            refreshListener()
        }
        // A missing ORDER_TYPE argument throws here, just as in the earlier read; create()
        // supplies OrdersListMode.
        presenter.mode = requireArguments().getParcelable<OrdersMode>(ORDER_TYPE)
            ?: throw RuntimeException("Configuration required!")
        presenter.listMode = getRouteSource()

        // Called last, after mode and listMode are set and all views, adapter and listeners exist.
        presenter.start()
    }

    override fun clearList() {

        // The sheet is shown only once the fragment is resumed, under the "order_status" tag,
        // which onActivityCreated dismisses after recreation.
        runWhenResumed {
            with(AlertBottomSheetFragment) {
                AlertBottomSheetFragment()
                    .withTitle(getString(R.string.da_orders_removing_orders_dialog_title))
                    .withActionText(getString(R.string.action_cancel))
                    .withMessage(getString(R.string.da_orders_removing_orders_dialog_message))
                    .singleAction()
                    .apply {
                        show(this@OrdersFragment.parentFragmentManager, "order_status")
                    }
            }
        }
    }

    /**
     * Stateless delegate: every getValue asks FeatureRegistryHolder.registry for the OrderRouter
     * feature.
     */
    private object RouterProvider : ReadOnlyProperty<Any?, OrderRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): OrderRouter {
            return FeatureRegistryHolder.registry.getFeature(OrderRouter::class.java)
        }
    }

    /**
     * Wraps a Kotlin lambda as a Runnable; run simply invokes the action.
     */
    class OrderChangedRunnable(private val action: () -> Unit) : Runnable {
        override fun run() = action()
    }

    companion object {
        private const val ORDER_TYPE = "order_type"

        private const val EMPTY_STATE_TAG = "empty"

        /**
         * Matched in onActivityResult; only RESULT_OK results with the order-changed extra set
         * trigger a refresh.
         */
        const val REQ_CODE = 100

        fun create(): OrdersFragment {
            return OrdersFragment().apply {
                // Reuses any existing arguments bundle, or creates one, and stores OrdersListMode
                // under ORDER_TYPE. onViewCreated requires this argument.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable(ORDER_TYPE, OrdersMode.OrdersListMode)
                }
            }
        }
    }
}
