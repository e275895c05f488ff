/*
 * Shows one promotion: a snapping photo carousel with dot indicators, the title, description,
 * dates, terms and shop count, a promo-code block and a horizontal paged product list. onAttach
 * builds the presenter from a feature component cached in PromotionComponentHolder, and the
 * PromotionView overrides here fill the views. onViewCreated has to run before those calls. It
 * sets every lateinit helper, hides the promo-code block, and only then hands over the
 * promotion_id argument and starts the presenter. Routers are read from the feature registry
 * through the resolver delegates in this package.
 */
package ru.dalvoza.presentation.promotion.details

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
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.play.core.assetpacks.DummyArgument
import app.di.ApplicationComponent as CoreComponent
import app.core.CoreComponent as DataComponent
import di.CoreComponent as LinkComponent
import decoration.SpaceDividerDecorator
import app.buildvars.FeatureRegistryHolder
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.LongRef
import app.navigation.BackCommand2 as BackCommand
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouteScreen
import org.threeten.bp.format.DateTimeFormatter
import plurals.Plurals
import promotiondi.PromotionComponent
import promotiondi.PromotionComponentHolder
import promotiondi.screenComponent
import promotionmodule.PromotionModule
import ru.dalvoza.AppConfigProvider
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.ShopsRouter
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.PreviewScrollListener
import ru.dalvoza.design.PreviewStrip
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeBar
import ru.dalvoza.design.notice.NoticeAnimator
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentPromotionBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.MenuItemClickDelegate
import ru.dalvoza.presentation.base.MenuItemClickListener
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.share
import ru.dalvoza.presentation.base.installFragmentCallback
import ru.dalvoza.presentation.base.navigation.deep.getRouteSource
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.promotion.PromotionPreviewDelegate
import ru.dalvoza.presentation.promotion.promocode.details.PromoCodeDetailsFragment
import ru.dalvoza.product.ProductDelegate
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl
import strings.getQuantityString
import by.kirich1409.viewbindingdelegate.viewBinding as viewBindingFragment
import viewmapping.PromoCode
import viewmapping.PromoDetails

class PromotionFragment :
    ActionBarFragment<PromotionActions>(R.layout.fragment_promotion),
    PromotionView,
    MenuItemClickListener {

    /**
     * Each router is fetched through its resolver on every access. shopsRouter and
     * customerAuthFlowRouter are internal because ShopsClickListener and AuthFlowClickListener
     * read them.
     */
    private val catalogRouter: CatalogRouter by CatalogRouterResolver
    internal val shopsRouter: ShopsRouter by ShopsRouterResolver
    internal val productNavigator: ProductRouter by ProductRouterResolver
    internal val customerAuthFlowRouter: CustomerAuthFlowRouter by AuthFlowRouterResolver
    private val referralLinkRouter: EmployeeReferralRouter by ReferralRouterResolver

    /**
     * Set in onViewCreated; any progress, content or error call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * ViewBindingFactory builds this from fragment.requireView(), so it can only be built once the
     * view exists.
     */
    private val views: FragmentPromotionBinding by viewBindingFragment(ViewBindingFactory())

    /**
     * Built with this fragment; onOptionsItemSelected passes each selected item to it.
     */
    private val menuItemClickDelegate = MenuItemClickDelegate(this)

    private lateinit var glide: RequestManager
    /**
     * Read by onPrepareOptionsMenu for the load-more item. It starts false, so the item stays
     * hidden until setLoadMoreVisible(true).
     */
    private var optionsMenuVisible = false

    private lateinit var previewAdapter: DelegationAdapter
    /**
     * Makes the carousel settle on one photo per swipe, and is also handed to PreviewStrip.
     */
    private lateinit var previewsSnapHelper: PagerSnapHelper
    private lateinit var previewIndicators: PreviewStrip

    /**
     * Built with each view in onViewCreated, as it sits in that view's root. The notice is 56 dp
     * and lasts 3 seconds (3 000 ms).
     */
    internal lateinit var successNotice: NoticeAnimator

    /**
     * Internal because LastItemPredicate reads its current list; created in onViewCreated.
     */
    internal lateinit var productsAdapter: PagingDelegationAdapter
    private lateinit var productDelegate: ProductDelegate

    /**
     * Opens a catalog screen built from the promotion id used as the query, through the fragment's
     * router.
     */
    override fun showTitle(promotionId: String) {
        router
            .navigate(NavigateCommand(RouteScreen(catalogRouter.createCatalogScreenByQuery(promotionId)), false))
    }

    override fun showProducts(products: PagedList<Any>) {
        productsAdapter
            .submitList(products)
    }

    /**
     * Puts the promo-code block in its EXPIRED state; the products adapter is left as it is.
     */
    override fun clearProducts() {
        applyPromoCodeState(PromoCodeState.EXPIRED, null)
    }

    /**
     * Switches the promo-code block to REGISTER, where a tap on the action is handled by
     * ActionClickListener.
     */
    override fun showProductsLoaded() {
        applyPromoCodeState(PromoCodeState.REGISTER, null)
    }

    override fun showLoadingState(state: LoadingState?) {
        productsAdapter
            .loadingState = state
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher
            .showError(throwable)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    /**
     * Switches the promo-code block to AUTH_FOR_REGISTER, which shows the sign-in hint and an
     * action that starts the auth flow.
     */
    override fun showEmptyState() {
        applyPromoCodeState(PromoCodeState.AUTH_FOR_REGISTER, null)
    }

    /**
     * Fills the header from the promotion. Dot indicators show only with more than one photo: 1
     * photo hides the anchor, while 3 photos show it with 3 dots. Description and terms are
     * checked with isBlank, so whitespace-only text hides their groups.
     */
    override fun showPromotionInfo(promo: PromoDetails) {
        val photos = promo.photos
        previewAdapter
            .setItems(photos)
        previewIndicators.setDotCount(photos.size)
        views.vIndicatorsAnchor
            .isVisible = photos.size > 1
        views.tvPromotionTitle.text =
            promo.title
        val description = promo.description
        if (!description.isBlank()) {
            views.tvDescription.text =
                description
            views.gDescription.isVisible = true
        } else {
            views.gDescription.isVisible = false
        }
        // The pattern gives a two-digit day and the standalone full month name in the default
        // locale. With no end date, the single-date string gets one argument; otherwise the range
        // string gets both.
        val formatter = DateTimeFormatter.ofPattern("dd LLLL")
        val startFormatted = formatter.format(promo.startDate)
        val endFormatted =
            promo.endDate?.let { formatter.format(it) }
        if (endFormatted == null) {
            views.tvDate.text =
                getString(2131952957, startFormatted)
        } else {
            views.tvDate.text =
                getString(2131952956, startFormatted, endFormatted)
        }
        val terms = promo.terms
        if (!terms.isBlank()) {
            views.tvTerms.text =
                terms
            views.gTerms.isVisible = true
        } else {
            views.gTerms.isVisible = false
        }
        // Zero shops hides the group. Otherwise a fresh listener captures this promotion, so the
        // shop list it opens matches the latest promotion shown.
        val shopsCount = promo.shopIds.size
        if (shopsCount > 0) {
            views.tvInShops.text = getQuantityString(Plurals.inShops, shopsCount, shopsCount)
            views.tvInShops.setOnClickListener(
                ShopsClickListener(LongRef(), this, promo)
            )
            views.gInShops.isVisible = true
        } else {
            views.gInShops.isVisible = false
        }
    }

    /**
     * Every branch sets the visibility of all nine promo-code views, so the last call alone
     * decides what is visible; a view added to the block must be set in each branch. Texts,
     * colours and click listeners set by a branch stay until another branch replaces them.
     */
    private fun applyPromoCodeState(state: PromoCodeState, promoCode: PromoCode?) {
        when (state) {
            PromoCodeState.HIDE -> {
                views.tvAuthForPromoCode.isVisible = false
                views.vPromoCodeTopDivider.isVisible = false
                views.vPromoCodeActionBackground.isVisible = false
                views.tvPromoCodeAction.isVisible = false
                views.vPromoCodeBottomDivider.isVisible = false
                views.vPromoCodeActionTopDivider.isVisible = false
                views.tvPromoCodeTitle.isVisible = false
                views.vPromoCodeActionBottomDivider.isVisible = false
                views.cvPromoCode.isVisible = false
            }
            PromoCodeState.REGISTER -> {
                views.tvAuthForPromoCode.isVisible = false
                views.vPromoCodeTopDivider.isVisible = true
                views.vPromoCodeActionBackground.isVisible = true
                views.tvPromoCodeAction.isVisible = true
                // A new listener with a new LongRef replaces the old one, so each state change
                // starts with no debounce lock.
                views.tvPromoCodeAction.setText(2131952950)
                views.tvPromoCodeAction.setOnClickListener(
                    ActionClickListener(LongRef(), this)
                )
                views.vPromoCodeBottomDivider.isVisible = true
                views.vPromoCodeActionTopDivider.isVisible = false
                views.tvPromoCodeTitle.isVisible = false
                views.vPromoCodeActionBottomDivider.isVisible = false
                views.cvPromoCode.isVisible = false
            }
            PromoCodeState.AUTH_FOR_REGISTER -> {
                views.tvAuthForPromoCode.isVisible = true
                views.vPromoCodeTopDivider.isVisible = true
                views.vPromoCodeActionBackground.isVisible = true
                views.tvPromoCodeAction.isVisible = true
                views.tvPromoCodeAction.setText(2131952945)
                views.tvPromoCodeAction.setOnClickListener(
                    AuthFlowClickListener(LongRef(), this)
                )
                views.vPromoCodeBottomDivider.isVisible = true
                views.vPromoCodeActionTopDivider.isVisible = false
                views.tvPromoCodeTitle.isVisible = false
                views.vPromoCodeActionBottomDivider.isVisible = false
                views.cvPromoCode.isVisible = false
            }
            PromoCodeState.EXPAND -> {
                views.tvAuthForPromoCode.isVisible = false
                views.vPromoCodeTopDivider.isVisible = true
                views.vPromoCodeActionBackground.isVisible = false
                views.tvPromoCodeAction.isVisible = false
                views.tvPromoCodeTitle.isVisible = false
                views.vPromoCodeActionTopDivider.isVisible = false
                views.vPromoCodeActionBottomDivider.isVisible = false
                views.vPromoCodeBottomDivider.isVisible = true

                // EXPAND without a code leaves only the two outer dividers visible. showPromoCode
                // is the only caller here that passes EXPAND, and it always gives a code.
                if (promoCode != null) {
                    views.cvPromoCode.promoCode = promoCode
                    views.cvPromoCode.isVisible = true
                } else {
                    views.cvPromoCode.isVisible = false
                }
            }
            PromoCodeState.USED -> {
                views.tvAuthForPromoCode.isVisible = false
                views.vPromoCodeTopDivider.isVisible = true
                views.vPromoCodeActionBackground.isVisible = false
                views.tvPromoCodeAction.isVisible = false
                views.vPromoCodeBottomDivider.isVisible = true
                views.vPromoCodeActionTopDivider.isVisible = true
                views.tvPromoCodeTitle.isVisible = true
                views.tvPromoCodeTitle.setText(2131952949)
                val context = requireContext()
                val typedValue = TypedValue()
                // With resolveRefs true, attribute references are followed, so data holds the
                // final value, which becomes the title's colour int. USED and EXPIRED differ only
                // in the title text.
                context.theme.resolveAttribute(2130968641, typedValue, true)
                views.tvPromoCodeTitle.setTextColor(typedValue.data)
                views.vPromoCodeActionBottomDivider.isVisible = true
                views.cvPromoCode.isVisible = false
            }
            PromoCodeState.EXPIRED -> {
                views.tvAuthForPromoCode.isVisible = false
                views.vPromoCodeTopDivider.isVisible = true
                views.vPromoCodeActionBackground.isVisible = false
                views.tvPromoCodeAction.isVisible = false
                views.vPromoCodeBottomDivider.isVisible = true
                views.vPromoCodeActionTopDivider.isVisible = true
                views.tvPromoCodeTitle.isVisible = true
                views.tvPromoCodeTitle.setText(2131952944)
                val context = requireContext()
                val typedValue = TypedValue()
                context.theme.resolveAttribute(2130968641, typedValue, true)
                views.tvPromoCodeTitle.setTextColor(typedValue.data)
                views.vPromoCodeActionBottomDivider.isVisible = true
                views.cvPromoCode.isVisible = false
            }
        }
    }

    override fun showPromoCode(promoCode: PromoCode) {
        applyPromoCodeState(PromoCodeState.EXPAND, promoCode)
    }

    /**
     * Forwards the product id and flag to the product delegate's updateFavorite, together with the
     * products adapter.
     */
    override fun showPromoCodeStatus(productId: String, hasPromoCode: Boolean) {
        productDelegate
            .updateFavorite(productId, hasPromoCode, productsAdapter)
    }

    override fun showFavoriteIds(productIds: Set<String>) {
        productDelegate
            .setFavorites(productIds, productsAdapter)
    }

    /**
     * Passes AlertRunnable to runWhenResumed rather than showing the dialog here.
     * onActivityCreated dismisses that dialog after recreation, and onActivityResult handles its
     * OK answer.
     */
    override fun showToast(message: String?) {
        runWhenResumed(AlertRunnable(message, this))
    }

    /**
     * Unlike openPromoCodeDetails and showBarcode, which navigate at once, this hands the
     * navigation to runWhenResumed.
     */
    override fun showPromoCodeDetails(promoCode: PromoCode) {
        runWhenResumed(Runnable { openPromoCodeDetails(promoCode) })
    }

    override fun openPromoCodeDetails(promoCode: PromoCode) {
        val fragment = PromoCodeDetailsFragment.create(promoCode, false)
        router
            .navigate(NavigateCommand(RouteScreen(fragment), false))
    }

    override fun showProgress() {
        viewStateSwitcher.showProgress()
    }

    /**
     * Hiding progress shows the content again through the same switcher call as showContent.
     */
    override fun hideProgress() {
        viewStateSwitcher.showContent()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) showProgress() else hideProgress()
    }

    override fun showBarcode(promoCodeDetails: PromoCode) {
        openPromoCodeDetails(promoCodeDetails)
    }

    override fun showPromotionName(name: String) {
        views.tvPromotionTitle.text = name
    }

    /**
     * Switches the promo-code block to its USED state.
     */
    override fun hideRefreshing() {
        applyPromoCodeState(PromoCodeState.USED, null)
    }

    override fun setFavoritesEnabled(enabled: Boolean) {
        productDelegate.favoritesEnabled = enabled
    }

    override fun setEmptyVisible(visible: Boolean) {
        views.gProducts
            .isVisible = visible
    }

    /**
     * On a fresh start there is nothing to clear. After recreation, an alert restored under
     * AlertRunnable's tag is dismissed instead of being shown again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) return
        val fragment = parentFragmentManager.findFragmentByTag("not_found")
        (fragment as? DialogFragment)?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) return
        // 666 is the request code AlertRunnable sets with setTargetFragment. Only an OK control
        // result from that dialog closes this screen with a back command.
        if (requestCode == 666) {
            if (AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK) {
                router
                    .navigate(BackCommand)
            }
        }
    }

    /**
     * Creates the presenter with a subscription helper tied to this fragment's lifecycle and the
     * route source, and assigns it before super.onAttach runs.
     */
    override fun onAttach(context: Context) {
        // The feature component is built once and shared by later instances
        val component = PromotionComponentHolder.instance ?: run {
            val coreComponent = CoreComponent.INSTANCE
            val dataComponent = DataComponent.INSTANCE
            PromotionComponent(PromotionModule(), coreComponent, dataComponent)
                .also { PromotionComponentHolder.instance = it }
        }
        installFragmentCallback(this, DummyArgument())
        val presenterFactory = component.screenComponent().presenterFactory()
        presenter = presenterFactory.create(
            FragmentViewVisibilityAwareSubscriptionImpl(
                CoreComponent.INSTANCE.rxScheduler,
                this,
                lifecycle
            ), getRouteSource()
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with this fragment as owner. A successful sign-in reloads through
        // presenter.onRefresh, while failed or cancelled flows change nothing.
        customerAuthFlowRouter.addListener(
            this
        ) { result ->
            when (result) {
                is AuthFlowResult.AuthFlowSuccess -> presenter.onRefresh()
                AuthFlowResult.AuthFlowFailed -> Unit
                AuthFlowResult.AuthFlowCancelled -> Unit
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689479, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The non-short-circuit or means super always runs after the delegate; the item counts as
     * handled if either returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = menuItemClickDelegate.onMenuItemSelected(item)
        return super.onOptionsItemSelected(item) or handled
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_id_load_more).isVisible = optionsMenuVisible
    }

    /**
     * Order matters here. Helpers, adapters and listeners are all set up before the presenter gets
     * the promotion id and starts, since its callbacks use these lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStateSwitcher =
            ViewStateSwitcherFactory.createViewStateSwitcher(views.vgContent)
        val noticeBar = NoticeBar.make(views.root, 56.dp, getString(2131952928))
        successNotice = NoticeAnimator(noticeBar, TimeUnit.SECONDS.toMillis(3L))
        glide = Glide.with(this)
        // Sets up the toolbar now, because the view exists from this point.
        onBecomeVisible()
        views.btnSeeAll.setOnClickListener(FragmentPromotionDetails(LongRef(), this))

        views.cvPromoCode
            .showCodeButton = true
        views.cvPromoCode
            .showCopyButton = true
        views.cvPromoCode
            .setCallback(PromoCodeCallbackHandler(this))
        // This action view is not part of the binding, so it is found on the root view directly;
        // !! fails at once if the layout lacks it.
        val actionView = requireView().findViewById<View>(2131362994)!!
        actionView
            .setOnClickListener(PromotionActionClickListener(LongRef(), this))
        val ctx = requireContext()
        previewsSnapHelper = PagerSnapHelper()
        previewsSnapHelper.attachToRecyclerView(views.rvPreview)
        // The strip gets the carousel, the root layout, the snap helper and the anchor's id.
        // Scroll events reach it through the PreviewScrollListener added below.
        previewIndicators = PreviewStrip(
            views.rvPreview,
            views.vgRoot,
            previewsSnapHelper,
            views.vIndicatorsAnchor.id
        )
        val indicatorsListener = PreviewScrollListener(previewIndicators)
        views.rvPreview.addOnScrollListener(indicatorsListener)
        previewAdapter = DelegationAdapter()
        previewAdapter
            .delegatesManager()
            .addDelegate(
                PromotionPreviewDelegate(
                    ctx,
                    glide,
                    null
                )
            )
        // A fixed size tells RecyclerView that adapter changes do not resize the list itself,
        // which lets it skip some layout passes.
        views.rvPreview
            .setHasFixedSize(true)
        views.rvPreview
            .layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        views.rvPreview
            .adapter = previewAdapter

        val ctx1 = requireContext()

        views.rvProducts
            .setHasFixedSize(true)
        views.rvProducts
            .layoutManager = LinearLayoutManager(ctx1, RecyclerView.HORIZONTAL, false)
        productsAdapter = PagingDelegationAdapter(ctx1)
        // Product cards reuse the fragment's Glide manager, which is tied to this fragment's
        // lifecycle.
        productDelegate = ProductDelegate(
            ctx1,
            glide,
            NumberFormatter(),
            ProductActionListener(this),
            ProductClickListener(this),
            true
        )
        // requireNotNull throws IllegalArgumentException when the registry has no
        // AppConfigProvider.
        val appConfigProvider =
            requireNotNull(FeatureRegistryHolder.registry.findFeature(AppConfigProvider::class.java))
        appConfigProvider.config()
        productDelegate.showExtraPrice = true
        // Each product card is 140 dp wide and shows the extra price.
        productDelegate.itemWidth = 140.dp
        productsAdapter.delegatesManager.addDelegate(productDelegate)
        productsAdapter.loadingDelegate.width = -2
        productsAdapter.loadingDelegate.height = -1
        productsAdapter.loadingDelegate.listener = PromotionRetryListener(this)

        // The same 8 dp goes to the list's left and right padding and to the decorator, which gets
        // LastItemPredicate to tell which item is last.
        val spacing = 8.dp
        val spaceDividerDecorator = SpaceDividerDecorator(
            spacing, true, LastItemPredicate(this)
        )
        views.rvProducts.updatePadding(left = spacing)
        views.rvProducts.updatePadding(right = spacing)
        views.rvProducts.addItemDecoration(spaceDividerDecorator)
        views.rvProducts
            .adapter = productsAdapter

        // Starts with the promo-code block hidden until the presenter picks a state.
        applyPromoCodeState(PromoCodeState.HIDE, null)
        val args = requireArguments()
        // A missing promotion_id throws, so this fragment must always be created with that
        // argument.
        presenter.onSearchQuery(
            args.getString("promotion_id") ?: throw RuntimeException("Promotion id required!")
        )
        presenter.start()
    }

    /**
     * Only the load-more item is handled: it asks the presenter for more, and any other id returns
     * false.
     */
    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.menu_id_load_more -> {
            presenter.onLoadMore()
            true
        }
        else ->
            false
    }

    override fun setLoadMoreVisible(visible: Boolean) {
        optionsMenuVisible = visible
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which applies the new flag. Without
        // an activity, the flag waits for the next prepare.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Installs this screen's toolbar as the activity's action bar, with a fixed title and a tinted
     * up icon. Without a view the toolbar passed is null, and nothing happens unless the activity
     * is an AppCompatActivity.
     */
    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.apply {
                setTitle(2131952954)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        2131231073,
                        ColorSource.AttrColor(2130968649)
                    )
                )
            }
        }
    }

    override fun showShareText(shareText: String) {
        // Nothing is shared when the fragment is not attached to an activity.
        activity?.also {
            it.share(shareText)
        }
    }

    override fun openLink(link: String) {
        // A site path ("/...") opens on the shop's site of the server in use.
        LinkComponent.INSTANCE.linkHandler().openLink(requireContext(), link)
    }

    companion object
}
