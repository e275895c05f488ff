/*
 * Drives a product card screen. It loads a product together with its favourite flag, company
 * settings, optional promotion link, personal promotions and size availabilities in one chained
 * request, then renders sizes, sellers, stock and prices on the view. Each user action (favourite
 * toggle, add to cart, pickup now, promotion click) runs its own Rx chain on the io scheduler,
 * switches to the main scheduler for view calls, and registers its disposable in disposables. The
 * chains share mutable fields such as product, selectedSizeId, availabilities, cartQuantities,
 * personalPromotions and companySettings, and later calls to showSizeInfo and reloadProductPrices
 * read them. Most methods read the lateinit product directly, so it must be set first, either from
 * the arguments or by a completed load.
 */
package ru.dalvoza.presentation.product

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import appinfo.AppInfo
import events.AnalyticsProduct
import events.OpenedEvent
import events.ProductViewed
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import app.analytics.OpenSource
import app.analytics.toScreenOpenedReason
import ru.dalvoza.FavoritesFeatureMode
import ru.dalvoza.ProductFeatureConfig
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CompanySettings
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import ru.dalvoza.domain.auth.SubscribeToAuthorization
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartSize
import ru.dalvoza.domain.cart.ChooseLastSavedPromocode
import ru.dalvoza.domain.cart.GetCart
import ru.dalvoza.domain.cart.GetCartForProduct
import ru.dalvoza.domain.cart.GetCartProductQuantities
import ru.dalvoza.domain.cart.GetProductAvailabilities
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase
import ru.dalvoza.domain.cart.NotEnoughSizeBalanceException
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeSelector
import ru.dalvoza.domain.cart.SavePromocode
import ru.dalvoza.domain.cart.SubscribeToChangeProductQuantities
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetProduct
import ru.dalvoza.domain.catalog.GetRecommendedProducts
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.payment.applicationType
import ru.dalvoza.domain.product.GetProductPrices
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.promotion.GetPersonalPromocodeState
import ru.dalvoza.domain.promotion.GetPersonalPromotions
import ru.dalvoza.domain.promotion.GetPromotionLink
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCodeStatus
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.base.BasePresenter
import ru.dalvoza.presentation.base.recyclerview.paging.ItemsListener
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSource
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDataSourceFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.product.MapPersonalPromotionToPromotionLabelViewModel
import sizes.CartSizeQuantity
import sizes.SizeItem
import sizes.SizeSelectionState
import viewmapping.AvailabilityEntry
import viewmapping.RecommendedItem

/**
 * Presenter for ProductView. Besides its use cases and repositories, the constructor takes the
 * screen arguments, which decide in init and start whether the product is already known or must be
 * fetched by article.
 */
class ProductPresenter
constructor(
    val rxSchedulers: RxSchedulers,
    val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    val subscribeToChangeProductQuantities: SubscribeToChangeProductQuantities,
    val getProduct: GetProduct,
    val getProductAvailabilities: GetProductAvailabilities,
    val getCompany: GetCompany,
    val getPromotionLink: GetPromotionLink,
    val productSizeSelector: ProductSizeSelector,
    val getCartProductQuantities: GetCartProductQuantities,
    val checkIfProductsFavorites: CheckIfProductsFavorites,
    val addProductToCartApplicationAware: AddProductToCartApplicationAware,
    val getCartForProduct: GetCartForProduct,
    val getProductPrices: GetProductPrices,
    val addFavoriteProduct: AddFavoriteProduct,
    val removeFavoriteProduct: RemoveFavoriteProduct,
    val getRecommendedProducts: GetRecommendedProducts,
    val analytics: AnalyticsTracker,
    val appInfo: AppInfo,
    referralLinkFactory: ReferralLinkFactory,
    val isCustomerAuthorized: IsCustomerAuthorized,
    val subscribeToAuthorization: SubscribeToAuthorization,
    val getPersonalPromotions: GetPersonalPromotions,
    val registerPromotionPromoCode: RegisterPromotionPromoCode,
    val savePromocode: SavePromocode,
    val profileDataSource: ProfileDataSource,
    val getPersonalPromocodeState: GetPersonalPromocodeState,
    val chooseLastSavedPromocode: ChooseLastSavedPromocode,
    val mapPersonalPromotionToPromotionLabelViewModel: MapPersonalPromotionToPromotionLabelViewModel,
    val routeSource: OpenSource,
    val featureConfig: ProductFeatureConfig,
    val arguments: Selection2
) : BasePresenter<ProductView>() {

    // Set in init when the arguments carry a product, otherwise by the first successful
    // getProductInternal. Reading it earlier throws UninitializedPropertyAccessException;
    // hasProduct lets callers check for that.
    lateinit var product: Product

    // Guards onAddSizeToCartClick against a second tap while a request is in flight. The doFinally
    // of that chain clears it on success, error or disposal.
    var isAddingToCart = false

    val hasProduct: Boolean
        get() = this::product.isInitialized

    // Throws the same way as reading product when no product has been set yet.
    fun requireProduct(): Product = product

    fun loadProduct(productId: String, isFirstLoad: Boolean) = getProductInternal(productId, isFirstLoad)

    var isFavorite = false

    // Availabilities of the product by size. selectedAvailability and showSizeInfo look sizes up
    // here, and onAddSizeToCartClick replaces the list with fresh and then updated ones. While it
    // is empty, lookups return null.
    var availabilities = emptyList<ProductAvailability>()

    // Per-size cart counts, written by onAddSizeToCartClick and by the cart-quantity subscription.
    // cartQuantityOf reads it and gives 0 for sizes that are absent.
    var cartQuantities: List<CartSize> = emptyList()

    var sizeItems = emptyList<SizeItem>()

    // Starts from the size in the arguments, or null when none was passed. onAddSizeToCartClick
    // may replace it with the size productSizeSelector picks. selectedSize and
    // selectedAvailabilityId read and write this same field.
    var selectedSizeId: String? = null

    // Null until loadRecommendedProducts runs; after that it points at the retry of the current
    // paging source.
    var retryRecommended: (() -> Unit)? = null

    val recommendedRetry: (() -> Unit)?
        get() = retryRecommended

    // Kept so that stop can flag the source as stopped.
    var recommendedDataSource: PagingDataSource? = null

    // Empty at first. It keeps its previous value when the link lookup ends in
    // NoSuchElementException, because ignoreNotFoundError turns that into a success without
    // writing.
    var promotionLink: String = ""

    var promotionTitle: String = ""

    var promotionText: String = ""

    // Null until getProductInternal receives company settings. While null, showSizeInfo applies no
    // price restriction and the commission flag in reloadProductPrices is false.
    var companySettings: CompanySettings? = null

    var imageRatio: Float = 1f

    // Refreshed by getProductInternal and getPromotionsProduct. Every choice of promocode through
    // chooseLastSavedPromocode is made from this list.
    var personalPromotions: List<PersonalPromotion> = emptyList()

    var sizeSelection: SizeSelectionState? = null

    val productAnalytics = ProductAnalytics(analytics)

    /** The sellers of the loaded availabilities (ShowSellersAction); the sellers list shows them. */
    var recommendedItems: List<RecommendedItem> = emptyList()

    /** The size picked on the card (SizeSelectionHandler). */
    var selectedSize: String?
        get() = selectedSizeId
        set(value) { selectedSizeId = value }

    // Renders exactly as showSizeInfo does.
    fun showAddToCartState(sizeId: String?, availability: ProductAvailability?) = showSizeInfo(sizeId, availability)

    // Builds a fresh action bound to this presenter on each call; getProductInternal passes it to
    // flatMap on the availabilities result.
    internal fun showSizes() = ShowSizesAction(this)

    internal fun showSellers() = ShowSellersAction(this)

    /** The selected size under the name the availability steps use. */
    var selectedAvailabilityId: String?
        get() = selectedSizeId
        set(value) { selectedSizeId = value }

    /** The cart's quantity of each size (SetSizeQuantities, ProductAvailabilityLoader). */
    var sizeQuantities: List<AvailabilityEntry> = emptyList()

    // Same lookup as selectedAvailability.
    fun findSelectedAvailability(): ProductAvailability? = selectedAvailability()

    /** Whether the product is among the favourites, as CheckFavoriteFlow sets it. */
    var isInitialized: Boolean
        get() = isFavorite
        set(value) { isFavorite = value }

    // Same as getPromotionsProduct.
    fun loadPromotions(promotion: PersonalPromotion?) = getPromotionsProduct(promotion)

    // Evaluated once, when the presenter is created
    val isCompanyUser: Boolean = profileDataSource.peekUser()?.level != null

    // FromProduct fills the product and size at once, so hasProduct is true before any request.
    // FromArticle gives only a size, and start then loads the product by article. The page size is
    // set here, before loadRecommendedProducts reads it.
    init {
        if (arguments is Selection2.FromProduct) {
            product = arguments.product
            selectedSizeId = arguments.selectedSize
        }
        if (arguments is Selection2.FromArticle) {
            selectedSizeId = arguments.size
        }
        // With 20, loadRecommendedProducts builds a paging config with prefetch distance 10, page
        // size 20 and an initial load hint of 20.
        getRecommendedProducts.pageSize = 20
    }

    // Drops the value and turns a NoSuchElementException into a successful Unit, so an optional
    // lookup that finds nothing does not fail the enclosing chain. Any other error still
    // propagates.
    fun ignoreNotFoundError(single: Single<*>): Single<Unit> =
        single
            .map { }
            .onErrorResumeNext { error: Throwable ->
                if (error is NoSuchElementException) Single.just(Unit) else Single.error(error)
            }

    // Example: with quantities [size "M", quantity 2], "M" gives 2 and "L" gives 0. A null sizeId
    // matches only an entry whose size is null.
    fun cartQuantityOf(sizeId: String?, quantities: List<CartSize>): Int =
        quantities.find { it.size == sizeId }?.quantity ?: 0

    // Picks the applicable promocode once for the whole list, then resolves each promotion's
    // status against that single code before mapping it to a label.
    fun asPromotionLabels(promotions: List<PersonalPromotion>) =
        chooseLastSavedPromocode.findApplicablePromoCode(promotions).let { promocode ->
            promotions.map { promotion ->
                val state = getPersonalPromocodeState.resolveStatus(promotion, promocode)
                // The first callback reopens the promotion through onPromotionClick without
                // highlight; the second shows the limited dialog for it.
                mapPersonalPromotionToPromotionLabelViewModel.map(
                    promotion,
                    state,
                    { onPromotionClick(promotion, false) },
                    { requireView().showPromotionLimited(promotion) }
                )
            }
        }

    // isFavorite changes only when the call completes, while doFinally hides the progress on both
    // outcomes. Errors are swallowed, so a failed call leaves the flag as it was.
    fun changeFavorite(productId: String, add: Boolean) {
        requireView().showFavoriteProgress(true)
        val completable = if (add) {
            addFavoriteProduct.execute(AddFavoriteProduct.AddFavoriteProductParams(productId))
        } else {
            removeFavoriteProduct.execute(RemoveFavoriteProduct.RemoveFavoriteProductParams(productId))
        }
        val observer = completable
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { requireView().showFavoriteProgress(false) }
            .doOnComplete { isFavorite = add }
            .subscribe({}, {})
        addDisposable(disposables, observer)
    }

    // Runs the steps strictly in sequence, each storing its result in a field and passing the
    // loaded product on: product, favourite flag, company settings, promotion link, personal
    // promotions, then availabilities through the sizes and sellers actions. If any step fails,
    // except a missing promotion link, the error goes to showError and the success handler's
    // rendering is skipped.
    fun getProductInternal(productId: String, isFirstLoad: Boolean) {
        requireView().showProgress()
        val observer = getProduct.repository.getProduct(productId)
            .doOnSuccess { product = it }
            .flatMap { loaded ->
                checkIfProductsFavorites.execute(listOf(loaded.id))
                    .map { favoriteIds ->
                        isFavorite = loaded.id in favoriteIds
                        // The favourite check takes a list of ids; this product's id being in the
                        // result sets the flag.
                        loaded
                    }
            }
            .flatMap { loaded ->
                getCompany.execute(NoParams)
                    .map { settings ->
                        companySettings = settings
                        loaded
                    }
            }
            .flatMap { loaded ->
                ignoreNotFoundError(
                    getPromotionLink.execute(loaded.id).doOnSuccess { promotionLink = it }
                ).map { loaded }
            }
            .flatMap { loaded ->
                getPersonalPromotions.promotionDataSource.getPromotionsProduct(loaded.id)
                    .map { promotions ->
                        personalPromotions = promotions
                        loaded
                    }
            }
            .flatMap { loaded ->
                getProductAvailabilities.execute(GetProductAvailabilityUseCase.ProductAvailabilityParams(loaded.id))
                    .flatMap(showSizes()).flatMap(showSellers()).map { loaded }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSuccess { requireView().showArticle(it.article) }
            .doOnSuccess { requireView().showProductName(it.name) }
            .doAfterSuccess { requireView().hideProgress() }
            .subscribe({
                // Renders with whichever size is selected. If no availability matches it, the null
                // availability yields zero stock and zero sellers.
                showSizeInfo(selectedSizeId, selectedAvailability())
                // subscribeToChanges itself calls this method with isFirstLoad false, so this flag
                // stops the loop after one reload and keeps the subscriptions from opening twice.
                // Example: a FromArticle start loads with true, succeeds, subscribes, reloads by
                // product id with false, and stops there.
                if (isFirstLoad) {
                    subscribeToChanges()
                }
            }, {
                requireView().showError(it)
            })
        addDisposable(disposables, observer)
    }

    // Needs product to be set, since it reads product.id. Refreshes personalPromotions and the
    // labels; errors are ignored.
    fun getPromotionsProduct(selectedPromotion: PersonalPromotion?) {
        val observer = getPersonalPromotions.promotionDataSource.getPromotionsProduct(product.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribeBy(onError = {}, onSuccess = { promotions ->
                personalPromotions = promotions
                requireView().showPromotionLabels(asPromotionLabels(promotions))
                if (selectedPromotion != null) {
                    // After a promo code is registered, onPromotionClick calls back here with that
                    // promotion. The matching refreshed promotion is then clicked again, this time
                    // with highlight true.
                    promotions.forEach {
                        if (it.id == selectedPromotion.id) {
                            onPromotionClick(it, true)
                        }
                    }
                }
            })
        addDisposable(disposables, observer)
    }

    // The paging source calls this lambda once per page. Each call fetches recommended products,
    // reports the total count, marks each product's favourite state on the view, then hands the
    // items to the listener.
    fun loadRecommendedProducts() {
        val pagingDataSource = PagingDataSource { page: Int, itemsListener: ItemsListener ->
            val productId = product.id
            // Read on every page, so it matches the size used for the paging config below.
            val pageSize = getRecommendedProducts.pageSize
            // onItemsRangeInserted receives the total count and this page's item count before the
            // items themselves arrive through onItems.
            val observer = getRecommendedProducts.repository.getRecommendedProducts(productId, page, pageSize)
                .doOnSuccess { itemsListener.onItemsRangeInserted(it.count, it.items.size) }
                .observeOn(rxSchedulers.main())
                .doOnSuccess { requireView().showRecommendedCount(it.count) }
                .observeOn(rxSchedulers.io())
                .map { it.items }
                .flatMap { products ->
                    checkIfProductsFavorites.execute(products.map { it.id })
                        .observeOn(rxSchedulers.main())
                        .map { favoriteIds -> products.onEach { requireView().showFavorite(it.id, it.id in favoriteIds) } }
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doOnSubscribe { if (page == 0) requireView().showRecommendedProgress(true) }
                .doAfterSuccess { if (page == 0) requireView().showRecommendedProgress(false) }
                .subscribe(itemsListener::onItems) { requireView().showError(it) }
            // The progress indicator is tied to page 0 only, so later pages load without it.
            addDisposable(disposables, observer)
        }
        // Kept so that stop and retry reach the same source the factory wraps.
        recommendedDataSource = pagingDataSource
        retryRecommended = pagingDataSource::retry
        val factory = PagingDataSourceFactory(pagingDataSource)
        val pageSize = getRecommendedProducts.pageSize
        // Example: with pageSize 20 from init, the config prefetches 10 items ahead and loads
        // pages of 20, starting with 20.
        val config = PagedList.Config.Builder()
            .setPrefetchDistance(pageSize / 2)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .build()
        // Each PagedList the builder emits goes to the view's submitRecommended; page fetches run
        // on the io scheduler.
        val observer = RxPagedListBuilder(factory, config)
            .setFetchScheduler(rxSchedulers.io())
            .buildObservable()
            .subscribe(requireView()::submitRecommended)
        addDisposable(disposables, observer)
    }

    // Returns the first availability whose size equals selectedSizeId, or null when nothing
    // matches, including when the list is empty.
    fun selectedAvailability(): ProductAvailability? =
        availabilities.find { it.size == selectedSizeId }

    // Shows the article from the arguments at once and reports the screen-opened event, using the
    // product id or the article as its value. It then loads or subscribes depending on what the
    // arguments carry.
    override fun start() {
        val isProduct = arguments is Selection2.FromProduct
        if (isProduct) {
            requireView().showArticle(arguments.product.article)
        } else if (arguments is Selection2.FromArticle) {
            requireView().showArticle(arguments.article)
        }
        // The when is used as a value with no else branch, so it covers exactly FromProduct and
        // FromArticle.
        val itemId = when (arguments) {
            is Selection2.FromProduct -> arguments.product.id
            is Selection2.FromArticle -> arguments.article
        }

        analytics.track(
            OpenedEvent(
                viewType = AnalyticsView.PRODUCT,
                screenType = AnalyticsScreen.PRODUCT,
                reason = routeSource.toScreenOpenedReason(),
                value = itemId,
                type = ItemType.PRODUCT
            )
        )

        // With an article the product is not known yet, so it is fetched first. With a product,
        // subscribeToChanges starts at once and reloads the product itself.
        when (arguments) {
            is Selection2.FromArticle -> getProductInternal(arguments.article, true)
            is Selection2.FromProduct -> subscribeToChanges()
        }
        // Every authorization emission reloads the personal promotions, with no promotion
        // selected.
        val observer = subscribeToAuthorization()
            .observeOn(rxSchedulers.main())
            .subscribe { getPromotionsProduct(null) }
        addDisposable(disposables, observer)

        when (appInfo.applicationType()) {
            ApplicationType.CUSTOMER -> Unit
            else -> Unit
        }
    }

    override fun stop() {
        // Flags the paging source as stopped before the base stop runs.
        recommendedDataSource?.isStopped = true
        super.stop()
    }

    // Reloads availabilities, lets productSizeSelector settle the size, refreshes cart counts,
    // then adds the selected size to the cart.
    fun onAddSizeToCartClick() {
        if (isAddingToCart) return
        isAddingToCart = true

        requireView().onAddToCartStarted()

        requireView().showAddToCartProgress(true)

        val observer = getProductAvailabilities.execute(GetProductAvailabilityUseCase.ProductAvailabilityParams(product.id))
            .flatMap { loaded ->
                Single.fromCallable {
                    // Runs inside fromCallable so that the selection is part of the chain and
                    // happens only after the availabilities arrive.
                    selectedSizeId = productSizeSelector.selectSize(selectedSizeId, loaded, product.sizeProperties)
                    loaded
                }
            }
            .flatMap { loaded ->
                getCartProductQuantities.execute(product.id)
                    .map { quantities ->
                        cartQuantities = quantities
                        // Assigned before the add step so that selectedAvailability below reads
                        // this fresh list.
                        availabilities = loaded
                        loaded
                    }
            }
            .flatMapCompletable {
                // On success the returned availabilities replace the stored ones. The chain
                // completes with no value, so showAddedToCart receives no result.
                addProductToCartApplicationAware(
                    product.id,
                    selectedSizeId,
                    selectedAvailability(),
                    it
                )
                    .doOnSuccess { updated -> availabilities = updated }
                    .ignoreElement()
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                // Reset here on success, error and disposal alike, so a failed add never leaves
                // later taps ignored.
                isAddingToCart = false
                requireView().showAddToCartProgress(false)
            }
            .subscribe(requireView()::showAddedToCart) {
                // On error the size info is redrawn from the current fields before the message, so
                // the counts match whatever the chain managed to store.
                showSizeInfo(selectedSizeId, selectedAvailability())
                if (it is NotEnoughSizeBalanceException) {
                    requireView().showNotEnoughBalance()
                } else {
                    requireView().showError(it)
                }
            }
        addDisposable(disposables, observer)
    }

    // Reports a product-viewed event for the selected size, then builds a one-item cart and opens
    // it.
    fun onPickupNowClick() {
        val product = product
        val size = selectedSizeId
        val price = product.getPriceForSize(size)
        // Example: a null discount becomes 0.0 and is reported as null; a discount of 15 is
        // reported as 15.0.
        val discount = (product.discount ?: 0).toDouble()
        analytics.track(
            ProductViewed(
                AnalyticsView.PRODUCT,
                AnalyticsProduct(
                    product.id,
                    product.name,
                    size,
                    price.price,
                    null,
                    if (discount > 0.0) discount else null,
                    null
                )
            )
        )
        // The cart line takes the matched availability's size. When no availability matches the
        // selected size, the line carries a null size with quantity 1.
        val availability = selectedAvailability()
        val promocode = chooseLastSavedPromocode.findApplicablePromoCode(personalPromotions)
        val products = listOf(
            CartProduct.create(
                product = product,
                sizeQuantity = CartSize(
                    size = availability?.size,
                    quantity = 1
                ),
                promo = null
            )
        )

        // The cart request includes the applicable promocode when there is one and never uses
        // bonuses.
        val observer = GetCart(getCartForProduct.cartDataSource).execute(
            GetCart.Params(
                products = products,
                promotionCodes = listOfNotNull(promocode),
                useBonuses = false
            )
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { requireView().showProgress() }
            .doAfterSuccess { requireView().hideProgress() }
            .subscribe({
                requireView().openCart(it)
            }, { requireView().showError(it) })
        addDisposable(disposables, observer)
    }

    // Acts on the status of the clicked promotion against the currently applicable promocode; any
    // status not listed does nothing.
    fun onPromotionClick(promotion: PersonalPromotion, highlight: Boolean) {
        val code = chooseLastSavedPromocode.findApplicablePromoCode(personalPromotions)
        val state = getPersonalPromocodeState.resolveStatus(promotion, code)
        when (state) {
            PromoCodeStatus.NotFound -> {
                requireView().showPromotionLimited(promotion)
            }
            PromoCodeStatus.Limited -> {
                val promotionId = promotion.id
                // Registers a code on the server and saves it. It then reloads promotions with
                // this promotion selected, so the click is resolved again against the refreshed
                // list.
                val observer = registerPromotionPromoCode.repository.registerPromoCode(promotionId)
                    .map { it.code }
                    .doOnSuccess { savePromocode.repository.savePromocode(it) }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe { requireView().showProgress() }
                    .doAfterSuccess { requireView().hideProgress() }
                    .subscribe({ getPromotionsProduct(promotion) }, { requireView().showError(it) })
                addDisposable(disposables, observer)
            }
            is PromoCodeStatus.CanBeUsed -> {
                // Saves the code, reprices with it and redraws the labels so they reflect the
                // newly saved code.
                val promocode = state.code
                savePromocode.repository.savePromocode(promocode)
                requireView().showPromocodeSaved(promocode)
                requireView().hidePromotionDialog()
                reloadProductPrices()
                requireView().showPromotionLabels(asPromotionLabels(personalPromotions))
                if (highlight) {
                    requireView().showPromotionApplied(promotion)
                }
            }
            PromoCodeStatus.Unavailable -> {
                // highlight is true only on the repeat click from getPromotionsProduct, so a
                // direct tap shows only the already-applied message.
                requireView().showPromocodeAlreadyApplied()
                if (highlight) {
                    requireView().showPromotionApplied(promotion)
                }
            }
            else -> Unit
        }
    }

    // Requests prices for the selected size with the last saved promocode, if any.
    fun reloadProductPrices() {
        // Prices are requested for the matched availability's size, or for a null size when none
        // matches.
        val availability = selectedAvailability()
        val observer = getProductPrices(
            product,
            availability?.size,
            listOfNotNull(chooseLastSavedPromocode.findApplicablePromoCode(personalPromotions))
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribeBy(onError = { requireView().showError(it) }, onSuccess = { prices ->
                val promotions = personalPromotions
                val promotionCode = chooseLastSavedPromocode.findApplicablePromoCode(promotions)

                promotions.forEach {
                    // Shown once for each promotion whose code equals the applicable one, and only
                    // for an authorized customer.
                    if (promotionCode != null && it.promotionCode?.code == promotionCode && isCustomerAuthorized()) {
                        requireView().showAppliedPromocode(promotionCode)
                    }
                }

                val promotionBadge = product.promotions.firstOrNull()?.title

                if (!promotionBadge.isNullOrEmpty()) {
                    // The badge is the title of the product's first promotion, shown only when it
                    // is non-empty.
                    requireView().showPromotionBadge(promotionBadge)
                }

                val displayCommissionComponentWithPrice =
                    companySettings?.settings?.priceRestriction?.isEnabled ?: false

                requireView().showPrices(prices.price, prices.oldPrice, displayCommissionComponentWithPrice)

                // The product data carries no cashback, so the cashback view stays hidden.
                requireView().hideCashback()
            })
        addDisposable(disposables, observer)
    }

    // Computes the count shown for a size. In All mode it is the size's own total. In
    // OfferSpecific mode it is the larger of that total and the highest priority among the size's
    // pickup quantity entries. Example: a total of 0 with pickup priorities 1 and 3 gives 3; no
    // availability gives 0.
    fun updateSizeAvailability(sizeId: String?, singleSource: Boolean) {
        val availability = availabilities.find { it.size == sizeId }
        val ownBalance = availability?.totalQuantity ?: 0
        val favoritesAvailable = when (featureConfig.favoritesFeatureMode()) {
            FavoritesFeatureMode.All ->
                ownBalance
            FavoritesFeatureMode.OfferSpecific -> {
                val offerBalance = availability?.pickupQuantities?.values?.maxByOrNull { it.priority }?.priority ?: 0

                maxOf(ownBalance, offerBalance)
            }
        }
        // The cart count shown is looked up for selectedSizeId in cartQuantities.
        requireView().showSizeAvailability(
            singleSource,
            cartQuantityOf(selectedSizeId, cartQuantities),
            favoritesAvailable,
            sizeId
        )
    }

    // Needs product to be set. Opens two long-lived subscriptions, then reloads the product
    // without reopening them and starts the recommended list.
    fun subscribeToChanges() {
        val favoritesObserver = subscribeToFavoriteChanges.execute(NoParams)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ change ->
                if (change.productId == product.id) {
                    // Only changes for this product update the flag; changes to other products are
                    // ignored.
                    isFavorite = change.isFavorite
                }
            }, {})
        addDisposable(disposables, favoritesObserver)

        // Each emission replaces cartQuantities and redraws the size info; an error ends the
        // subscription silently.
        val quantitiesObserver = subscribeToChangeProductQuantities.cartDataSource.subscribeToChangeProductQuantities(product.id)
            .map { it.toList() }
            .doOnNext { cartQuantities = it }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                showSizeInfo(selectedSizeId, selectedAvailability())
            }, {})
        addDisposable(disposables, quantitiesObserver)

        // Passes false so that the reload does not call back here.
        getProductInternal(product.id, false)
        loadRecommendedProducts()
    }

    // Renders stock, seller counts, store availability and prices for a size. If the company
    // restricts prices and this product's price is 0.0, it hides prices and shows only an access
    // message.
    fun showSizeInfo(sizeId: String?, availability: ProductAvailability?) {
        val settings = companySettings?.settings?.priceRestriction
        if (settings != null && settings.isEnabled && product.price == 0.0) {
            requireView().hidePrices()
            if (isCustomerAuthorized()) {
                // Authorized users see the level or the no-level message depending on
                // isCompanyUser, which was fixed when the presenter was created.
                val salary = if (isCompanyUser) settings.accessMessageLevel else settings.accessMessageNoLevel
                requireView().showPriceRequest(salary)
            } else {
                requireView().showAuthorizationRequired(settings.accessMessageGuest)
            }
            // Returns before any size, seller or price rendering.
            return
        }
        val freeInSize = availability?.totalQuantity ?: 0
        // Counts distinct sellers across both pickup maps. Example: pickup-now keys {A, B} and
        // pickup keys {B, C} give 3.
        val sellersLength = if (availability == null) 0 else (availability.pickupNowQuantities.keys + availability.pickupQuantities.keys).size
        requireView().showSelectedSize(sizeId)
        // True when the size has no stock of its own but other sellers have it; in that case the
        // other-sellers count is shown as 0.
        val sizeIsNoFreeAndHectical = freeInSize == 0 && sellersLength > 0
        if (sizeIsNoFreeAndHectical) {
            requireView().showOtherSellersCount(0)
        } else {
            requireView().showOtherSellersCount(sellersLength)
        }
        requireView().showSellersCount(sellersLength)

        // Three cases. With no own stock but some sellers, All mode shows only other sellers and
        // OfferSpecific shows availability as a single source. With no stock anywhere, the size is
        // out of stock. With own stock, availability is shown, as a single source when there are
        // no sellers.
        if (sizeIsNoFreeAndHectical) {
            when (featureConfig.favoritesFeatureMode()) {
                FavoritesFeatureMode.All -> requireView().showOnlyOtherSellers()
                FavoritesFeatureMode.OfferSpecific -> updateSizeAvailability(sizeId, true)
            }
        } else if (freeInSize == 0) {
            requireView().showSizeOutOfStock()
        } else {
            updateSizeAvailability(sizeId, sellersLength == 0)
        }

        requireView().updateAddToCartButton()

        val productAvailableToOrder = product
        val sizeAvailability = availabilities.find { it.size == sizeId }

        // Uses the sellers for this size when it has any, otherwise the sellers across all sizes,
        // so the stores row can still appear when the chosen size has none.
        val availableToFavorites = sizeAvailability?.let { it.pickupNowQuantities.keys + it.pickupQuantities.keys }?.takeIf { it.isNotEmpty() }
            ?: availabilities.flatMap { it.pickupNowQuantities.keys + it.pickupQuantities.keys }

        requireView().showStoresAvailability(availableToFavorites.isNotEmpty())
        // Every call reprices, so each redraw of the size info also sends a price request.
        reloadProductPrices()
    }

}
