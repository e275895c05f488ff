/*
 * Runs the payment-method selection screen as a Compose fragment. A view model is built from the
 * PreparedOrder stored in the arguments. It exposes a model, which SelectPaymentMethodScreen
 * renders, and an event stream, which handleEvent turns into navigation through routers fetched
 * from the feature registry. The screens it opens send their results back through listeners
 * registered in onCreate, and each listener forwards its result to the view model. The view model
 * is lazy, so whichever of content(), a result callback or onDestroy reads it first creates it.
 */
package ru.dalvoza.order.payment.new_screen.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import cart.toPromotionParams
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import common.CommonScreenParams
import effects.toDisposableEffectResult
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.BackCommand2 as BackCommand
import app.navigation.DismissResult
import app.navigation.ForwardCommand
import app.navigation.NavigateCommand
import app.navigation.toRoute
import pickuppoint.PickupPointResult
import ru.dalvoza.ChooseAddressRouter
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.OrderRouteCommander
import ru.dalvoza.PaymentScreenFactory
import ru.dalvoza.PickupPointRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.RecipientRouter
import ru.dalvoza.ShopSelectionResult
import ru.dalvoza.ShopsRouter
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.order.payment.changeaddress.ui.ChangeAddressFragment
import ru.dalvoza.order.payment.changeaddress.ui.DeliveryAddressResult
import ru.dalvoza.order.payment.discount_details.ui.DiscountDetailsFragment
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import ru.dalvoza.order.payment.new_screen.di.SelectPaymentMethodInjector
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModel
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModel.Event
import ru.dalvoza.order.payment.referral.CodeScannerLauncher
import ru.dalvoza.order.user.OrderUserType
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import app.codescanner.presentation.ScannerFragmentFactory
import app.codescanner.presentation.ScannerState
import ru.dalvoza.twocan.TwoCanPaymentRouter

class SelectPaymentMethodFragment : ComposeFragment() {

    /**
     * Built once per fragment instance from the injector's factory. Its component host combines
     * this fragment's lifecycle, its saved-state registry and a retained-instance keeper taken
     * from its view model store.
     */
    private val viewModel: SelectPaymentMethodViewModel by lazy {
        SelectPaymentMethodInjector.component.value
            .viewModelFactory()
            .create(
                DefaultComponentHost(componentContext.lifecycle, SavedStateKeeper(savedStateRegistry), viewModelStore.retainedInstanceKeeper(), null),
                arguments?.get(PREPARED_ORDER_ARG).let { value ->
                    if (value != null && value !is PreparedOrder) {
                        throw ClassCastException("Property $PREPARED_ORDER_ARG has different class type")
                    }
                    value as PreparedOrder
                }
            )
    }

    /**
     * Each read of this delegate calls createResultListener again. The instance used in
     * handleEvent and the one used in the alert listener are therefore produced by separate calls.
     */
    private val orderRouteCommander: OrderRouteCommander by OrderRouteCommanderProvider()
    /**
     * These router properties call getFeature on the registry every time they are read; no value
     * is stored in the fragment.
     */
    private val twoCanRouter: TwoCanPaymentRouter by TwoCanRouterProvider

    private val commonRouter: CommonRouter by CommonRouterProvider
    private val promotionRouter: PromotionRouter by PromotionRouterProvider
    private val recipientRouter: RecipientRouter by RecipientRouterProvider

    private val chooseAddressRouter: ChooseAddressRouter by ChooseAddressRouterProvider
    private val shopsRouter: ShopsRouter by ShopsRouterProvider
    private val pickupPointRouter: PickupPointRouter by PickupPointRouterProvider

    /**
     * Built in a field initializer with this fragment as owner. The scanned value goes straight to
     * viewModel.selectAssist.
     */
    private val shortEmployeeScanner = CodeScannerLauncher(this) { shortEmployee ->
        viewModel.selectAssist(shortEmployee)
    }

    @Composable
    override fun content() {
        // Subscribing to the model turns it into Compose state, so each new model recomposes the
        // screen.
        val state by viewModel.model.subscribeAsState()

        // Keyed on viewModel, the subscription is made when this effect enters composition. The
        // disposable is handed back so that leaving composition unsubscribes it.
        DisposableEffect(viewModel) {
            viewModel.events
                .subscribe { handleEvent(it) }
                .toDisposableEffectResult()
        }

        // System or toolbar back on the screen is routed to the view model rather than handled
        // here.
        SelectPaymentMethodScreen(viewModel::onBackPressed, state)
    }

    /**
     * Maps each view-model event to one navigation action. Most branches build a route and push it
     * with ForwardCommand. Alerts and promo info use NavigateCommand, and discount details are
     * shown directly as a dialog.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.PaymentInfoIsReady -> {
                val router = findRouter()
                val screen = PaymentFragment
                    .newInstance(event.orderPaymentInfo)
                    .toRoute()
                router.execute(ForwardCommand(screen, false))
            }
            is Event.OpenPromotion -> {
                val router = findRouter()
                val screen = promotionRouter
                    .createApplyPromoCodeScreen(toPromotionParams(event.promotion), event.options)
                    .toRoute()
                router.execute(ForwardCommand(screen, false))
            }
            is Event.OrderCreated -> {
                // This screen is popped first. The created order is then passed to onFailure with
                // a router looked up again after the pop.
                findRouter().execute(BackCommand)
                orderRouteCommander.onFailure(findRouter(), event.order)
            }
            is Event.OrderPaid -> orderRouteCommander.onSuccess(findRouter(), event.order)
            is Event.NotEnoughItems -> {
                // The alert gets a title, a message formatted with the missing item's name, and a
                // positive button. It is opened under NOT_ENOUGH_ITEM_KEY so that the result
                // listener set up in onCreate receives its button result.
                val alert = AlertBottomSheetFragment()
                AlertBottomSheetFragment.setTitle(alert, getString(2131952114))
                AlertBottomSheetFragment.setMessage(alert, getString(2131951789, event.itemName))
                AlertBottomSheetFragment.setPositiveButton(alert, getString(2131952107))
                AlertBottomSheetFragment.prepare(alert)
                findRouter().execute(NavigateCommand(NOT_ENOUGH_ITEM_KEY, alert.toRoute()))
            }
            is Event.OpenCommonScreen -> {
                val router = findRouter()
                val screen = commonRouter.commonScreen(CommonScreenParams).toRoute()
                router.execute(ForwardCommand(screen, false))
            }
            is Event.PayWithTwoCan -> {
                findRouter()
                // openPayment() never returns normally
                twoCanRouter.openPayment()
            }
            is Event.NavigateBack -> findRouter().execute(BackCommand)
            is Event.ShowDiscountDetails -> {
                val discountDetailsFragment = DiscountDetailsFragment()
                // An existing arguments bundle is reused when there is one. The discount list is
                // copied into an ArrayList because putParcelableArrayList requires that type.
                val discountArguments = discountDetailsFragment.arguments ?: Bundle()
                discountArguments.putParcelableArrayList("discount_details", ArrayList(event.discounts))
                discountArguments.putDouble("total_discount_amount", event.totalDiscountAmount)
                discountDetailsFragment.arguments = discountArguments
                // This dialog is shown through the parent fragment manager with no tag, not
                // through the router, so no result is listened for.
                discountDetailsFragment.show(parentFragmentManager, null)
            }
            is Event.ShowPromotionDetails -> {
                val router = findRouter()
                val screen = promotionRouter.createPromoCodeInfoScreen(event.promotion).toRoute()
                // A null key means no result listener is tied to the promo-code info screen.
                router.execute(NavigateCommand(null, screen))
            }
            is Event.ChooseRecipient -> {
                val router = findRouter()
                router.execute(ForwardCommand(recipientRouter.createNewPersonEditor().toRoute(), false))
            }
            is Event.ChangeRecipient -> {
                val router = findRouter()
                router.execute(ForwardCommand(recipientRouter.createEditPersonEditor().toRoute(), false))
            }
            is Event.Cancel -> findRouter().execute(BackCommand)
            is Event.OpenCheckTab -> {
                // The current flow is dismissed before the global notificator switches to the tab
                // named "CHECK".
                findRouter().execute(DismissResult)
                NavigationEvents.notificator.openTab("CHECK")
            }
            is Event.ChangeAddress -> {
                val router = findRouter()
                val changeAddressFragment = ChangeAddressFragment()
                val cartArguments = changeAddressFragment.arguments ?: Bundle()
                // The change-address screen reads the cart as a ProductsCartView, field by field.
                val cart = event.cart
                cartArguments.putParcelable("cart", model.ProductsCartView(
                    cart.products, cart.total, cart.totalBeforeDiscount, cart.paymentOptions, cart.pickupQuantities,
                    cart.pickupNowQuantities, cart.promoCodes, cart.promotions, cart.itemsDiscountAmount,
                    cart.promoDiscountAmount, cart.bonusDiscountAmount, cart.bonusDiscountPercent, cart.useBonuses,
                ))
                changeAddressFragment.arguments = cartArguments
                router.execute(ForwardCommand(changeAddressFragment.toRoute(), false))
            }
            is Event.ChooseDeliveryAddress -> {
                // The address screen receives the cart products and the currently selected
                // address. Its answer comes back through listenForAddressResult in onCreate.
                val deliveryAddressFragment = chooseAddressRouter.createAddressScreen(
                    DeliveryRequest.CartRequest(event.products),
                    event.selectedAddress
                )
                findRouter().execute(ForwardCommand(deliveryAddressFragment.toRoute(), false))
            }
            is Event.ChooseShop -> {
                val screen = shopsRouter.shopsForCart(event.shop).toRoute()
                findRouter().execute(ForwardCommand(screen, false))
            }
            is Event.ChoosePickupPoint -> {
                val router = findRouter()
                // createProductBalanceFlow's result is passed to ForwardCommand as it is, without
                // a toRoute call.
                router.execute(ForwardCommand(pickupPointRouter.createProductBalanceFlow(event.request.products), false))
            }
            is Event.OpenReferralScreen -> {
                val router = findRouter()
                // The scanner factory comes from the feature registry. ScannerState pairs the
                // code-scanner presentation with the result key "short_employee_result".
                val scannerFactory = FeatureRegistryHolder.registry.getFeature(ScannerFragmentFactory::class.java)
                val scannerState = ScannerState(
                    ScannerState.PresentationState(CodeScannerLauncher.CodeScannerScreen(), null),
                    "short_employee_result"
                )
                router.execute(ForwardCommand(scannerFactory.createCodeScannerFragment(scannerState).toRoute(), false))
            }
        }
    }

    /**
     * Every result listener is registered here, so each creation of the fragment registers them
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an OK result acts. For seller users the view model is told first, and then onCancel
        // runs for every user type. Any other button result does nothing.
        AlertBottomSheetFragment.setResultListener(this, NOT_ENOUGH_ITEM_KEY) { result ->
            if (result == AlertBottomSheetFragment.ControlResult.OK) {
                if (SelectPaymentMethodInjector.component.value.userTypeProvider.get() == OrderUserType.SELLER) {
                    viewModel.onNotEnoughItemConfirmed()
                }
                orderRouteCommander.onCancel(findRouter())
            }
        }
        // The TwoCan result is compared against the alert's OK value, and only that value confirms
        // to the view model.
        twoCanRouter.setResultListener(this) { result ->
            if (result == AlertBottomSheetFragment.ControlResult.OK) {
                viewModel.onTwoCanConfirmed()
            }
        }
        PaymentFragment.paymentResult.setListener(this) { orderPaymentResult ->
            viewModel.onPaymentResult(orderPaymentResult)
        }
        // Both variants of the change-address result are handled: a new delivery address with its
        // date details, or a notice that an address was added.
        ChangeAddressFragment.RESULT.setListener(this) { deliveryAddressResult ->
            when (val r = deliveryAddressResult.result) {
                is DeliveryAddressResult.Result.OnDeliveryAddress -> {
                    viewModel.onDeliveryAddressChanged(r.deliveryAddress, r.deliveryDateDetails)
                }
                is DeliveryAddressResult.Result.AddressAdded -> viewModel.onAddressAdded()
            }
        }
        chooseAddressRouter.listenForAddressResult(this) { deliveryAddressResult ->
            val address = deliveryAddressResult.addressDetails
            // returnResult is cast with as?, so any other request type yields null details, and
            // the address alone is forwarded.
            val deliveryDetails = deliveryAddressResult.returnResult as? DeliveryRequest.CartRequest.DeliveryDetailsRequest
            viewModel.onDeliveryAddressChanged(
                address,
                deliveryDetails?.deliveryDetails
            )
        }
        shopsRouter.registerShopSelectionResult(this) { result ->
            when (result) {
                is ShopSelectionResult.Success -> viewModel.onShopSelected(result.selectedShop)
                // A dismissed shop picker leaves the current selection untouched.
                ShopSelectionResult.Dismissed -> Unit
            }
        }
        pickupPointRouter.listenForPaymentResult(this) { result ->
            if (result is PickupPointResult.PickHere) {
                viewModel.onPickupPointSelected(result)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. Since viewModel is lazy, this line creates it if nothing
        // read it earlier.
        viewModel.onDestroy()
    }

    companion object {

        private const val PREPARED_ORDER_ARG = "prepared_order"
        private const val NOT_ENOUGH_ITEM_KEY = "result_not_enough_item"

        /**
         * A newly constructed fragment has null arguments, so the second branch builds a fresh
         * bundle. The first branch only adds the order to a bundle that already exists.
         */
        fun create(preparedOrder: PreparedOrder): SelectPaymentMethodFragment {
            return SelectPaymentMethodFragment()
                .apply {
                    arguments = arguments?.apply {
                        putParcelable(PREPARED_ORDER_ARG, preparedOrder)
                    } ?: Bundle().apply {
                        putParcelable(PREPARED_ORDER_ARG, preparedOrder)
                    }
                }
        }
    }

    /**
     * Unlike the other providers, this is a class instantiated per fragment. Each getValue obtains
     * the payment screen factory and asks it for a new result listener.
     */
    private class OrderRouteCommanderProvider : ReadOnlyProperty<Any, OrderRouteCommander> {

        override fun getValue(thisRef: Any, property: KProperty<*>): OrderRouteCommander =
            FeatureRegistryHolder.registry.getFeature(PaymentScreenFactory::class.java)
                .createResultListener()
    }

    /**
     * These providers hold no state, so single objects are shared by all fragment instances. Each
     * read simply asks the registry for the feature class.
     */
    private object CommonRouterProvider : ReadOnlyProperty<Any, CommonRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): CommonRouter =
            FeatureRegistryHolder.registry.getFeature(CommonRouter::class.java)
    }

    private object PromotionRouterProvider : ReadOnlyProperty<Any, PromotionRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): PromotionRouter =
            FeatureRegistryHolder.registry.getFeature(PromotionRouter::class.java)
    }

    private object TwoCanRouterProvider : ReadOnlyProperty<Any, TwoCanPaymentRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): TwoCanPaymentRouter =
            FeatureRegistryHolder.registry.getFeature(TwoCanPaymentRouter::class.java)
    }

    private object RecipientRouterProvider : ReadOnlyProperty<Any, RecipientRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): RecipientRouter =
            FeatureRegistryHolder.registry.getFeature(RecipientRouter::class.java)
    }

    private object ChooseAddressRouterProvider : ReadOnlyProperty<Any, ChooseAddressRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): ChooseAddressRouter =
            FeatureRegistryHolder.registry.getFeature(ChooseAddressRouter::class.java)
    }

    private object ShopsRouterProvider : ReadOnlyProperty<Any, ShopsRouter> {

        override fun getValue(thisRef: Any, property: KProperty<*>): ShopsRouter =
            FeatureRegistryHolder.registry.getFeature(ShopsRouter::class.java)
    }

    /**
     * Same lookup pattern as the other providers, here for the pickup-point router used by
     * ChoosePickupPoint and its result listener.
     */
    private object PickupPointRouterProvider : ReadOnlyProperty<Any, PickupPointRouter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): PickupPointRouter =
            FeatureRegistryHolder.registry.getFeature(PickupPointRouter::class.java)
    }
}
