/*
 * Drives the promotion details screen. It loads a promotion by promotionId, then the promo code
 * state (for authorized users), then pages the promotion's products, and sends each result to
 * PromotionView. getPromotion is the hub: start, onRefresh and every region change call it, and a
 * region change first cancels the running load through promotionDisposable and resets the pager.
 * The lateinit promotion field is the shared state most actions rely on, so click handlers return
 * early until it is set. A registration requested before then is parked in pendingPromoCodeAction
 * and runs once the load succeeds.
 */
package ru.dalvoza.presentation.promotion.details

import appinfo.ApplicationInfo
import events.ClickEvent
import events.ItemIdentifier
import events.ProductListItemClicked
import events.PromoCodeRegistered
import events.PromotionScreenOpened
import events.ScreenViewEvent as ScreenOpened
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import model.PromoCodeView
import viewmapping.PromoDetails
import model.asView
import model.isEmpty
import app.analytics.OpenSource as RouteSource
import app.analytics.toScreenOpenedReason
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ClickedElement
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.SubscribeToRegionChanges
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.promotion.GetPromotion
import ru.dalvoza.domain.promotion.GetPromotionPromoCode
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl
import ru.dalvoza.util.ViewVisibilityAwareSubscription

class PromotionPresenter(
    private val rxSchedulers: RxSchedulers,
    private val subscribeToRegionChanges: SubscribeToRegionChanges,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    private val getPromotion: GetPromotion,
    private val isAuthorized: AuthStateChecker,
    private val getPromotionPromoCode: GetPromotionPromoCode,
    private val registerPromotionPromoCode: RegisterPromotionPromoCode,
    private val getProducts: GetProducts,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val analytics: AnalyticsTracker,
    private val applicationInfo: ApplicationInfo,
    referralLinkFactory: ReferralLinkFactory,
    viewVisibilityAwareSubscription: FragmentViewVisibilityAwareSubscriptionImpl,
    private val routeSource: RouteSource,
) : AbstractPresenter<PromotionView>(), PromotionActions {

    /**
     * Narrows the injected implementation to its interface type; only subscribe is used from it
     * here.
     */
    private val viewVisibilityAwareSubscription: ViewVisibilityAwareSubscription = viewVisibilityAwareSubscription

    /**
     * Set inside getPromotion as soon as the promotion arrives, before the promo code or products
     * load; readers either check ::promotion.isInitialized or run only on paths that begin after
     * it is set.
     */
    private lateinit var promotion: PromoDetails
    /**
     * Last code passed to processPromoCode, null until one is loaded or registered; since both
     * paths run after promotion is set, promotion is initialized whenever this is non-null.
     */
    private var promoCode: PromoCodeView? = null

    // Deferred until the promotion has been loaded
    private var pendingPromoCodeAction: (() -> Unit)? = null

    /**
     * Used as-is for the promotion request and the analytics events, so it must be set through
     * onSearchQuery before start.
     */
    var promotionId: String = ""

    /**
     * Handle of the latest getPromotion load; it starts already disposed, so the first region
     * change can dispose it harmlessly.
     */
    private var promotionDisposable: Disposable = DisposableHelper.DISPOSED

    /**
     * The same value goes to PageReceiver and to the product request's pageSize, keeping the two
     * in step.
     */
    private val pageSize = 20
    /**
     * Receives the presenter's disposables container, the same one used by addDisposable below.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers, pageSize)

    override fun start() {
        analytics.track(
            ScreenOpened(
                AnalyticsView.PROMOTION_DETAILS,
                AnalyticsScreen.PROMOTION_DETAILS,
                routeSource.toScreenOpenedReason(),
                promotionId,
                ItemType.PROMOTION
            )
        )

        // Subscribed through the visibility-aware helper rather than disposables; each region
        // emission restarts the whole screen load.
        viewVisibilityAwareSubscription.subscribe(
            subscribeToRegionChanges.observe(SubscribeToRegionChanges.Params(true))
        ) {
            // Cancelling the running load first keeps a response for the previous region from
            // overwriting promotion or the view after the new load starts.
            promotionDisposable.dispose()
            pageReceiver.retry2()
            getPromotion()
        }

        // Pushes each favorite change to the view per product id; errors are swallowed, which ends
        // this subscription silently.
        addDisposable(
            disposables,
            subscribeToFavoriteChanges
                .observe(Empty)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ view.showPromoCodeStatus(it.productId, it.isFavorite) }, { })
        )

        getPromotion()
    }

    override fun onProductRemoveClick(productId: String) = changeFavorite(productId, false)

    override fun onProductFavoriteClick(productId: String) = changeFavorite(productId, true)

    /**
     * The fragment passes the promotion id this way before start().
     */
    override fun onSearchQuery(query: String) {
        promotionId = query
    }

    /**
     * Reloads promotion, promo code and products through the same path as start.
     */
    override fun onRefresh() = getPromotion()

    /**
     * Retries the product page that failed to load.
     */
    override fun onErrorRetry() = pageReceiver.retryItemsLoading.invoke()

    /**
     * This guard, and the matching ones below, make share, info and take-part clicks no-ops until
     * the promotion has loaded.
     */
    override fun onShareClick() {
        if (!::promotion.isInitialized) return
        view.showShareText(promotion.shareText)
    }

    override fun onInfoClick() {
        if (!::promotion.isInitialized) return
        view.showTitle(promotion.id)
    }

    override fun onActionClick() {
        if (!::promotion.isInitialized) return
        analytics.track(ClickEvent(ClickedElement.TAKE_PART, ItemIdentifier(promotion.id)))
    }

    override fun onBarcodeClick() {
        // Ignored until a code exists; promotion.id is then read without a guard because promoCode
        // is only set after promotion.
        val promoCode = promoCode ?: return
        analytics.track(ClickEvent(ClickedElement.PROMO_CODE, ItemIdentifier(promotion.id)))
        view.showBarcode(promoCode)
    }

    /**
     * Fetches the user's existing code first and registers a new one only when none is found, so a
     * user who already has a code gets it back instead of a new registration.
     */
    override fun onPromoCodeRegister() {
        val checkPromoCodeAndRegister: () -> Unit = {
            addDisposable(
                disposables,
                getPromotionPromoCode.repository
                    .getPromoCode(promotion.id)
                    .map(PromoCode::asView)
                    .onErrorResumeNext { error ->
                        if (error is NotFoundException) {
                            // NotFoundException means no code yet, so the error is replaced by the
                            // registration Single; any other error reaches view::showError.
                            registerPromoCodeInternal()
                        } else {
                            Single.error<PromoCodeView>(error)
                        }
                    }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe { view.showProgress() }
                    .doAfterSuccess { view.hideProgress() }
                    .subscribe(::processPromoCodeRegistration, view::showError)
            )
        }

        // Before the load, promotion.id is unavailable, so the request is parked; a later call
        // replaces an earlier parked one, and a failed load drops it.
        if (::promotion.isInitialized) {
            checkPromoCodeAndRegister()
        } else {
            pendingPromoCodeAction = checkPromoCodeAndRegister
        }
    }

    /**
     * Opens promotion.link; it does nothing before the load or when the link is blank, matching
     * setLoadMoreVisible in getPromotion.
     */
    override fun onLoadMore() {
        if (!::promotion.isInitialized) return

        // The application type is read but does not change the flow.
        applicationInfo.getBuildType()

        if (promotion.link.isBlank()) return

        view.openLink(promotion.link)
    }

    /**
     * Runs promotion and promo-code loading as one Single, so a failure in either step ends in the
     * error branch below; product paging starts only after both succeed.
     */
    fun getPromotion() {
        val observer = getPromotion.repository
            .getPromotion(promotionId)
            .map(Promotion::asView)
            .doOnSuccess { promotion = it }
            .doOnSuccess {
                // Fires on every successful load, so refreshes and region changes report the
                // screen again.
                analytics.track(PromotionScreenOpened(it.id, it.title))
            }
            .flatMap { details ->
                val promoCodeLoading = isAuthorized
                    .execute()
                    .flatMapCompletable { isAuth ->
                        if (isAuth) {
                            // Only authorized users fetch their code; the view call is moved to
                            // main and the chain returns to io, and the value is then dropped
                            // because processPromoCode has already applied it.
                            getPromotionPromoCode.repository
                                .getPromoCode(details.id)
                                .map(PromoCode::asView)
                                .observeOn(rxSchedulers.main())
                                .doOnSuccess(::processPromoCode)
                                .observeOn(rxSchedulers.io())
                                .ignoreElement()
                                .onErrorResumeNext { throwable ->
                                    if (throwable is NotFoundException) {
                                        // No code yet: if the promotion offers one,
                                        // showProductsLoaded is called on main, otherwise nothing
                                        // is shown; in both cases the load continues.
                                        if (details.hasPromoCode) {
                                            Completable.complete()
                                                .observeOn(rxSchedulers.main())
                                                .doOnComplete { view.showProductsLoaded() }
                                                .observeOn(rxSchedulers.io())
                                        } else {
                                            Completable.complete()
                                        }
                                    } else {
                                        Completable.error(throwable)
                                    }
                                }
                        } else if (details.hasPromoCode) {
                            // Guest on a promotion that has a promo code: showEmptyState is shown
                            // and no code is requested.
                            Completable.complete()
                                .observeOn(rxSchedulers.main())
                                .doOnComplete(view::showEmptyState)
                                .observeOn(rxSchedulers.io())
                        } else {
                            Completable.complete()
                        }
                    }
                // delaySubscription holds details back until the promo-code Completable completes;
                // if that errors, this Single errors too and the promotion is not shown, although
                // the promotion field was already assigned.
                Single.just(details).delaySubscription(promoCodeLoading)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSuccess {
                // Paging is started anew on each successful load, using the promotion just stored.
                pageReceiver.retry2()
                // The callbacks are positional, so their order must match startPaging's
                // parameters; the empty lambdas do nothing.
                pageReceiver.startPaging(
                    { page ->
                        // All promotion products are delivered with the first page
                        if (page > 1) {
                            // Example: page 1 requests up to pageSize (20) products, while page 2
                            // and later return an empty Page with 0 and send no request.
                            Single.just(Page(emptyList<Product>(), 0))
                        } else {
                            getProducts
                                .getProducts(
                                    GetProducts.GetProductsParams(
                                        CatalogTarget.PromotionTarget(promotion.id),
                                        page,
                                        emptySet(),
                                        pageSize = pageSize
                                    )
                                )
                                .flatMap { result ->
                                    val ids = result.items.map { it.id }.toSet()
                                    // Favorite flags for this page's ids reach the view on main
                                    // before the page is returned; the product result passes
                                    // through unchanged.
                                    checkIfProductsFavorites
                                        .execute(CheckIfProductsFavorites.Params(ids))
                                        .subscribeOn(rxSchedulers.io())
                                        .observeOn(rxSchedulers.main())
                                        .doOnSuccess(view::showFavoriteIds)
                                        .observeOn(rxSchedulers.io())
                                        .map { result }
                                }
                        }
                    },
                    { _, items -> Single.just(items) },
                    view::showProducts,
                    view::showLoadingState,
                    { view.setEmptyVisible(false) },
                    view::showError,
                    { },
                    { view.setEmptyVisible(true) },
                    { }
                )
            }
            .doOnSubscribe { view.showProgress() }
            .doOnSuccess {
                // With a parked registration, progress is left showing because the action's own
                // chain shows it and hides it after success.
                if (pendingPromoCodeAction == null) {
                    view.hideProgress()
                }
            }
            .subscribe(
                {
                    // The application type is read but does not change the flow.
                    applicationInfo.getBuildType()
                    // A pending action runs once, after the promotion is shown, and is then
                    // cleared.
                    val action = pendingPromoCodeAction
                    // The info is shown before the parked action runs, and setLoadMoreVisible uses
                    // the same blank check as onLoadMore.
                    view.showPromotionInfo(it)
                    view.setLoadMoreVisible(!it.link.isBlank())
                    if (action != null) {
                        action()
                        pendingPromoCodeAction = null
                    }
                },
                { error ->
                    timber.log.Timber.d(error)
                    // A failed load discards any parked registration, so the user must request it
                    // again.
                    pendingPromoCodeAction = null
                    // NotFoundException from this chain is shown as a toast with its message; any
                    // other error goes to showError.
                    if (error is NotFoundException) {
                        view.showToast(error.message)
                    } else {
                        view.showError(error)
                    }
                }
            )
        // Kept separately so that a region change can cancel just this load; it is also added to
        // disposables with the presenter's other subscriptions.
        promotionDisposable = observer
        addDisposable(disposables, observer)
    }

    /**
     * Registers without first checking for an existing code; promotion must already be loaded,
     * because registerPromoCodeInternal reads promotion.id when it is called.
     */
    fun registerPromoCode() {
        addDisposable(
            disposables,
            registerPromoCodeInternal()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doOnSubscribe { view.showProgress() }
                .doAfterSuccess { view.hideProgress() }
                .subscribe(::processPromoCodeRegistration, view::showError)
        )
    }

    /**
     * Reads promotion.id without a guard; products are only shown by paging that starts after
     * promotion is set.
     */
    override fun onProductClick(item: Product) {
        analytics.track(
            ProductListItemClicked(
                ItemIdentifier(promotion.id),
                item.id,
                item.name
            )
        )
    }

    private fun changeFavorite(productId: String, isFavorite: Boolean) {
        // Favorite controls stay disabled while the request runs and are re-enabled in doFinally
        // after success, error or disposal; errors are ignored.
        view.setFavoritesEnabled(false)

        val completable = if (isFavorite) {
            addFavoriteProduct.execute(AddFavoriteProduct.AddFavoriteProductParams(productId))
        } else {
            removeFavoriteProduct.execute(RemoveFavoriteProduct.RemoveFavoriteProductParams(productId))
        }

        addDisposable(
            disposables,
            completable
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { view.setFavoritesEnabled(true) }
                .subscribe({}, {})
        )
    }

    /**
     * The code is stored even when empty, so the barcode click can still use it. States other than
     * UPCOMING, ACTIVE and EXPIRED show nothing.
     */
    private fun processPromoCode(code: PromoCodeView) {
        promoCode = code
        // Emptiness is checked before state; for example, an empty code in ACTIVE state only
        // clears products and never shows the code.
        if (code.isEmpty) {
            view.clearProducts()
        } else if (code.state == PromoCode.State.UPCOMING) {
            view.showProductsLoaded()
        } else if (code.state == PromoCode.State.ACTIVE) {
            view.showPromoCode(code)
        } else if (code.state == PromoCode.State.EXPIRED) {
            view.hideRefreshing()
        }
    }

    private fun processPromoCodeRegistration(code: PromoCodeView) {
        processPromoCode(code)
        // Details open only for a non-empty ACTIVE code; for example, a registration returning an
        // UPCOMING code updates the screen through processPromoCode but opens no details.
        if (!code.isEmpty && code.state == PromoCode.State.ACTIVE) {
            view.showPromoCodeDetails(code)
        }
    }

    /**
     * Builds the request at call time, reading promotion.id immediately; the registration event is
     * tracked only when the request succeeds.
     */
    private fun registerPromoCodeInternal(): Single<PromoCodeView> {
        return registerPromotionPromoCode.repository
            .registerPromoCode(promotion.id)
            .map(PromoCode::asView)
            .doOnSuccess {
                analytics.track(
                    PromoCodeRegistered(
                        AnalyticsView.PROMOTION_DETAILS,
                        ItemIdentifier(promotion.id)
                    )
                )
            }
    }
}
