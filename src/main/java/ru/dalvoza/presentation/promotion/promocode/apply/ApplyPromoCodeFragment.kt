/*
 * Runs a screen where a cart's promo code is typed, scanned or chosen from personal promotions,
 * and hands each action to an ApplyPromoCodeMvpPresenter, whose callbacks become navigation or
 * view-state changes. onAttach builds the presenter from a PromotionComponent kept in
 * PromotionComponentHolder. onViewCreated then gives the presenter the cart and delivery type from
 * the arguments and starts it. Results come back through onActivityResult, keyed by request code,
 * and showCart passes the updated cart to the caller through cartResult before going back. The
 * loading, error and content callbacks share the menuVisible flag with onCreateOptionsMenu, which
 * reads it again after each invalidateOptionsMenu.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import app.codescanner.presentation.ScannerFragmentFactory
import app.codescanner.presentation.ScannerState
import app.core.CoreComponent
import app.buildvars.FeatureRegistryHolder
import app.navigation.BackCommand2 as BackCommand
import app.navigation.ForwardCommand
import navigation.ForwardForResult
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouteScreen
import app.navigation.toRoute
import promotiondi.PromotionComponentHolder
import promotioncomponent.PromotionComponent
import promotionmodule.PromotionModule
import text.Badge
import viewmapping.CartSnapshot
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeAnimator
import ru.dalvoza.design.notice.NoticeViewBuilder
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.cart.CartHolder
import ru.dalvoza.domain.cart.CartLoader
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionStatusResolver
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentApplyPromoCodeBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DebouncedMenuItemHandler
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.MenuItemClickListener
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.DimensionExtensions
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.product.PromotionLabelFactory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.google.android.play.core.assetpacks.DummyArgument

import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty

/**
 * Acts as the presenter's view and also as the MenuItemClickListener that menuItemHandler calls
 * back.
 */
class ApplyPromoCodeFragment :
    ActionBarFragment<ApplyPromoCodeMvpPresenter>(R.layout.fragment_apply_promo_code),
    ApplyPromoCodeMvpView, MenuItemClickListener {

    companion object {
        /**
         * Shared through the companion so that showCart sends to, and the caller reads from, the
         * same "cart" key.
         */
        val cartResult = FragmentResultWrapper<CartSnapshot>("cart")
    }

    /**
     * Assigned in onViewCreated, so showError, showProgress or hideProgress called before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set on each onCreateOptionsMenu; stays null if the inflated menu has no action_product_check
     * item.
     */
    private var menuItem: MenuItem? = null

    /**
     * The ReadOnlyProperty lambda runs on every read, so the router is looked up in the registry
     * each time rather than cached; the same holds for the two routers below.
     */
    private val promotionRouter: PromotionRouter by ReadOnlyProperty<Any?, PromotionRouter> { _, _ ->
        FeatureRegistryHolder.registry.requireFeature(PromotionRouter::class.java)
    }
    private val customerAuthFlowRouter: CustomerAuthFlowRouter by ReadOnlyProperty<Any?, CustomerAuthFlowRouter> { _, _ ->
        FeatureRegistryHolder.registry.requireFeature(CustomerAuthFlowRouter::class.java)
    }
    private val catalogRouter: CatalogRouter by ReadOnlyProperty<Any?, CatalogRouter> { _, _ ->
        FeatureRegistryHolder.registry.requireFeature(CatalogRouter::class.java)
    }

    /**
     * Resolved in onCreate; requireNotNull throws IllegalArgumentException if no
     * ScannerFragmentFactory is registered.
     */
    private lateinit var scannerFragmentFactory: ScannerFragmentFactory

    internal val views: FragmentApplyPromoCodeBinding by viewBinding(FragmentApplyPromoCodeBinding::bind)

    /**
     * Wraps this fragment as its listener; onOptionsItemSelected passes items through it, and it
     * reaches onMenuItemClick.
     */
    private val menuItemHandler = DebouncedMenuItemHandler(this)

    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /**
     * Starts true so the check item shows on first inflation; the view-state callbacks flip it and
     * rebuild the menu.
     */
    private var menuVisible = true

    private val successNotice by lazy {
        val displayNotice = NoticeViewBuilder.show(
            root = views.root,
            anchorViewId = DimensionExtensions.toPixels(56),
            message = getString(R.string.prompo_code_apply_success),
        )

        NoticeAnimator(
            noticeView = displayNotice,
            durationMillis = TimeUnit.SECONDS.toMillis(3),
        )
    }

    private val errorNotice by lazy {
        val displayNotice = NoticeViewBuilder.show(
            root = views.root,
            anchorViewId = DimensionExtensions.toPixels(56),
            message = getString(R.string.prompo_code_apply_error),
            backgroundColor = TypedValue().also {
                requireContext().theme.resolveAttribute(R.attr.colorTera, it, true)
            }.data,
            textColor = TypedValue().also {
                requireContext().theme.resolveAttribute(R.attr.colorOnDeuter, it, true)
            }.data,
        )

        NoticeAnimator(
            noticeView = displayNotice,
            durationMillis = TimeUnit.SECONDS.toMillis(3),
        )
    }

    /**
     * Any result other than RESULT_OK is dropped before the request code is examined, including a
     * cancelled scanner or alert sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // Matches the requestCode passed in showCartTotals; a null intent, unreadable params
            // or a missing cart leaves the presenter untouched.
            100 -> {
                val cartParams = scannerFragmentFactory
                    .readResult<ApplyPromoCodeScreen.CartParams>(intent)
                cartParams?.cart?.let { presenter.showCart(it) }
            }

            400 -> {
                // REMOVE and OK both read the same "product_promotion" extra and differ only in
                // the presenter method they call; any other control result is ignored.
                when (AlertBottomSheetFragment.parseControlResult(intent)) {
                    AlertBottomSheetFragment.ControlResult.REMOVE -> {
                        intent?.getParcelableExtra<PersonalPromotion>("product_promotion")
                            ?.let(presenter::onPromotionRemoved)
                    }

                    AlertBottomSheetFragment.ControlResult.OK -> {
                        intent?.getParcelableExtra<PersonalPromotion>("product_promotion")
                            ?.let(presenter::onPromotionSelected)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Creates the shared component only once; later attaches, including those of other
        // instances, reuse the held one.
        if (PromotionComponentHolder.instance == null) {
            PromotionComponentHolder.instance = PromotionComponent(
                PromotionModule(),
                ApplicationComponent.Holder.INSTANCE,
                CoreComponent.INSTANCE,
            )
        }

        val component = checkNotNull(PromotionComponentHolder.instance)
        FragmentUtils.attachDummy(this, DummyArgument())
        val screenComponent = component.createPromotionComponent()
        val parent = screenComponent.parent

        // Every dependency is built fresh for each attach from the component's sources. Two
        // separate CartLoader instances wrap the same cartDomainSource, one inside
        // PersonalPromoCodeFinder and one passed directly.
        val presenter = ApplyPromoCodePresenter(
            parent.appComponent.rxScheduler,
            CartPromoCodeApplier(
                parent.appComponent.context,
                GetCartForProducts(parent.coreComponent.cartDomainSource),
            ),
            parent.coreComponent.analytics,
            PersonalPromoCodeFinder(
                CartLoader(screenComponent.parent.coreComponent.cartDomainSource),
            ),
            ApplyPromoCodeResourceManager(parent.appComponent.context),
            PromotionLabelFactory(),
            PromotionStatusResolver(),
            AuthStateChecker(parent.coreComponent.authDomainSource),
            CartHolder(parent.coreComponent.cartDomainSource),
            CartLoader(screenComponent.parent.coreComponent.cartDomainSource),
            RegisterPromotionPromoCode(parent.coreComponent.promotionDomainSource),
            parent.coreComponent.authDomainSource,
        )

        // The presenter is assigned before super.onAttach runs, so it is already set during the
        // base class's attach.
        this.presenter = presenter

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scannerFragmentFactory = requireNotNull(
            FeatureRegistryHolder.registry.findFeature(ScannerFragmentFactory::class.java)
        )

        // Without this, onCreateOptionsMenu would not be called and the check item would never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.apply_promo_code, menu)

        // Visibility is read from menuVisible on every inflation, which is how
        // invalidateOptionsMenu in the state callbacks hides or shows the item.
        menuItem = menu.findItem(R.id.action_product_check)?.apply {
            isVisible = menuVisible
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        hideKeyboard()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = menuItemHandler.onMenuItemSelected(item)

        // The item counts as handled if either the base class or the debounced handler handled it;
        // both have already run at this point.
        return super.onOptionsItemSelected(item) or result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading, error and content states are switched inside vgContent only.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)

        val scanButton = requireView().findViewById<View>(R.id.fabScan)!!
        // Holds the time of the last accepted click
        val lastClickTime = Ref.LongRef()
        // The LongRef outlives single clicks, so the listener can compare each new click with the
        // last accepted one.
        scanButton.setOnClickListener(ScanClickListener(lastClickTime, this))

        views.applyMyPromoCodes.apply {
            // Reads the code typed at the moment of the click rather than one captured earlier.
            applyClick = {
                hideKeyboard()
                presenter.applyPromoCode(code = views.applyMyPromoCodes.applyPromoCodeState.code)
            }
        }

        // Both arguments are mandatory; a missing cart or a delivery type that is not a
        // CartDeliveryType throws RuntimeException before start runs.
        requireArguments().run {
            presenter.cart = (
                getParcelable<CartSnapshot>("cart")
                    ?: throw RuntimeException("Cart required!")
            )

            presenter.deliveryType = (
                getSerializable("delivery_type") as? CartDeliveryType
                    ?: throw RuntimeException("Delivery type required!")
            )
        }

        // Must come after cart and deliveryType are set, since the presenter works from them.
        presenter.start()

        views.applyMyPromoCodes.goToAuth = ::goToAuth

        // Keeps the placeholder hidden whatever state the included layout starts in.
        views.includeState.placeholder.root.isVisible = false
    }

    private fun goToAuth() {
        customerAuthFlowRouter.openAuth(
            router,
            getString(R.string.prompo_code_apply_auth)
        )
    }

    /**
     * The slug is passed as promotionUuid to build the promotion screen, which is pushed forward.
     */
    override fun showAppliedPromoCode(promotionSlug: String) {
        router.execute(
            ForwardCommand(
                screen = promotionRouter.createPromotionScreen(
                    promotionUuid = promotionSlug,
                ).toRoute()
            )
        )
    }

    override fun showAuth(authorized: Boolean) {
        views.applyMyPromoCodes.setAuthState(authorized)
    }

    override fun showCart(cart: CartSnapshot) {
        // Sending the result before BackCommand ensures the previous screen can read the cart once
        // it is shown again.
        cartResult.sendResult(this, cart)

        router.execute(BackCommand)
    }

    /**
     * Opens the code scanner for a result with requestCode 100, the code onActivityResult checks,
     * and carries the cart and delivery type in the scanner's initial controller state.
     */
    override fun showCartTotals(cart: CartSnapshot, deliveryType: CartDeliveryType) {
        router.execute(
            NavigateCommand(
                screen = ForwardForResult(
                    route = scannerFragmentFactory.createCodeScannerFragment(
                        ScannerState(
                            initialState = ScannerState.PresentationState(
                                controllerState = ApplyPromoCodeScreen.ApplyPromoCodeScannerScreen(
                                    ApplyPromoCodeScreen.ApplyPromoCodeInput(
                                        cart = cart,
                                        deliveryType = deliveryType,
                                    )
                                ),
                            )
                        )
                    ).toRoute(),
                    requestCode = 100,
                    fragment = this,
                ),
                false,
            )
        )
    }

    override fun showError(throwable: Throwable) {
        // Once the switcher hides for the error state, the menu item is hidden and the menu
        // rebuilt.
        viewStateSwitcher.showError(
            throwable = throwable,
            doOnHide = {
                menuVisible = false
                activity?.invalidateOptionsMenu()
            },
        )
    }

    override fun showProgress() {
        // Hides the check item while loading, so refreshCart cannot be triggered again
        // mid-request.
        viewStateSwitcher.showLoading {
            menuVisible = false
            activity?.invalidateOptionsMenu()
        }
    }

    override fun hideProgress() {
        // Only when content is shown does the check item come back.
        viewStateSwitcher.showContent(
            doOnShow = {
                menuVisible = true
                activity?.invalidateOptionsMenu()
            }
        )
    }

    override fun showViewState(errorMessage: Badge) {
        // The Badge is resolved against this fragment into the error text shown on the code input.
        views.applyMyPromoCodes.setCodeError(errorMessage.resolve(this))
    }

    /**
     * Opens the catalog filtered by the given promotion id, using the same NavigateCommand form as
     * the scanner route.
     */
    override fun showPromoCode(promotionId: String) {
        router.execute(
            NavigateCommand(
                screen = RouteScreen(
                    routeFragment = catalogRouter.createCatalogScreenByQuery(
                        promotionId = promotionId,
                    ),
                ),
                false,
            )
        )
    }

    /**
     * Nothing happens unless the host is an AppCompatActivity; a missing toolbar view is passed on
     * as null.
     */
    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        val appCompatActivity = activity as? AppCompatActivity

        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.apply {
                setTitle(R.string.prompo_code_title)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        R.drawable.ic_back_arrow_monochrom_primary,
                        ColorSource.AttrColor(R.attr.colorIconPrimary),
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only on restore: a "promotion_description" dialog left by the parent fragment manager is
        // dismissed rather than shown again.
        if (savedInstanceState != null) {
            parentFragmentManager
                .findFragmentByTag("promotion_description")
                .let { it as? DialogFragment }
                ?.dismiss()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only action_product_check is consumed, by hiding the keyboard and asking the presenter
        // to refresh the cart; other items return false.
        return when (item.itemId) {
            R.id.action_product_check -> {
                hideKeyboard()

                presenter.refreshCart()
                true
            }

            else -> false
        }
    }
}
