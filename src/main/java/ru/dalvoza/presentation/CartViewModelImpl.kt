/*
 * Maps the cart store's state to the cart screen's view states and turns user taps either into
 * store actions or into outgoing intents. The store comes from the instance keeper. Its state
 * feeds screenStates, and its labels, converted by toIntent, are merged with the local intents
 * flow into labels. Every row, counter, promo and dialog callback closes over the state snapshot
 * that built it. Quantity changes, shop selection and checkout are reported to the analytics
 * tracker before the store action or intent is sent.
 */
package ru.dalvoza.presentation

import app.cart.AvailabilityProducts
import app.cart.CartAnalyticsTracker
import app.cart.CartEvent
import app.cart.toCartItemDetails
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import ru.dalvoza.core.extension.format2
import ru.dalvoza.domain.CartStore
import ru.dalvoza.domain.CartStoreFactory
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeViewModel
import ru.dalvoza.cart.promocodes.PromoCodeViewState
import ru.dalvoza.ui.FavoriteDialogState
import ru.dalvoza.ui.SelectSizeDialogState
import ru.pridano.design.compose.designsystem.summary.SummaryViewModel
import ru.pridano.design.compose.designsystem.CounterState
import ru.pridano.design.compose.designsystem.cart.BaseCartItemRowState
import ru.pridano.design.compose.designsystem.cart.BaseItemState
import ru.pridano.design.compose.designsystem.cart.SizeState
import storekeeper.getOrCreateStore
import mvi.asValue
import text.Badge.Distance

/**
 * Implements CartComponent. The instance keeper is supplied at creation through Factory, and the
 * other dependencies are injected.
 */
@Suppress("TooManyFunctions")
class CartViewModelImpl @AssistedInject constructor(
    private val storeFactory: CartStoreFactory.CartStoreDepsProvider,
    private val resourceManager: PriceLabelFactory,
    private val cartAnalytics: CartAnalyticsTracker,
    @Assisted instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper,
) : CartComponent {

    /**
     * getOrCreateStore receives a lambda that constructs a CartStore from the injected deps
     * provider.
     */
    private val store = instanceKeeper.getOrCreateStore { CartStore(storeFactory) }

    /**
     * Callbacks emit with tryEmit, which never suspends. One extra buffer slot lets a single event
     * wait for a slow collector, and a second waiting event is rejected. With no collector, events
     * are dropped because there is no replay.
     */
    private val intents = MutableSharedFlow<CartComponent.Intent>(extraBufferCapacity = 1)
    /**
     * Both sources are collected concurrently, so a collector sees translated store events and UI
     * callback intents interleaved in arrival order.
     */
    override val labels = merge(
        store.labels.map { label -> label.toIntent() },
        intents
    )
    /**
     * Each store state is mapped afresh. The lambdas inside a ViewState therefore act on the data
     * of the state that produced it.
     */
    override val screenStates = store.asValue()
        .map { state ->
            when (state) {
                is CartStore.CartState.Ready -> {
                    // Captured by the checkout and apply-promo callbacks, so they send the cart
                    // from this snapshot, not a later one.
                    val productsCart = state.productsCart
                    // Available and unavailable rows are built by the same createCartItemState.
                    // The order button is enabled only when getProducts() returns at least one
                    // item. The size and favorite sheets are present only when their dialog state
                    // is ViewAction.Open; otherwise they are null.
                    ViewState.Ready(
                        title = Distance(R.string.cartScreen_topAppBar_title),
                        availableCarts = state.availabilityProducts.getProducts()
                            .map { createCartItemState(state, it, state.isOldPriceCompactVisible) },
                        unavailableCarts = state.availabilityProducts.unavailable
                            .map { createCartItemState(state, it, state.isOldPriceCompactVisible) },
                        promoCodeViewState = PromoCodeViewState(
                            promoCodes = state.personalPromotions.mapNotNull { promotion ->
                                val code = promotion.promotionCode?.code ?: return@mapNotNull null
                                // Promotions without a code are skipped. The cart's own entry,
                                // matched by code string, supplies the discount and error.
                                // Example: a code missing from productsCart.promoCodes gets
                                // discount 0 and no error, while isApplied still follows
                                // appliedPromoCodes.
                                val cartPromoCode = productsCart.promoCodes.firstOrNull { it.code == code }
                                PromoCodeViewModel(
                                    code = code,
                                    discount = cartPromoCode?.discountValue ?: 0,
                                    activeUntil = "",
                                    error = cartPromoCode?.error?.toString(),
                                    isApplied = code in state.appliedPromoCodes,
                                    onSwitchChecked = { isChecked ->
                                        store.accept(CartStore.CartAction.PromoCodeSwitchChecked(isChecked, code))
                                    },
                                    onInfoClick = { intents.tryEmit(CartComponent.Intent.OnPromoCodeInfoDialog(promotion)) }
                                )
                            },
                            promoCodesRemainingButtonTitle = Distance(R.string.apply_promo_code),
                            isPromoCodeExpanded = state.isPromoCodeExpanded,
                            onApplyPromoCodeClick = { intents.tryEmit(CartComponent.Intent.OnApplyPromoCode(productsCart)) },
                            onExpandClick = { store.accept(CartStore.CartAction.ApplyPromoCode) }
                        ),
                        spendBonusesState = SpendBonusesState(
                            amount = productsCart.bonusDiscountAmount,
                            isChecked = productsCart.useBonuses,
                            onCheckedChange = {},
                            enabled = state.isAuthorized
                        ),
                        summaryViewModel = SummaryViewModel(
                            countProducts = state.totalCount,
                            priceForProducts = resourceManager.createPriceLabel(productsCart.totalBeforeDiscount),
                            discountPrice = resourceManager.createPriceLabel(productsCart.itemsDiscountAmount),
                            paymentMethodDiscount = resourceManager.createPriceLabel(0.0),
                            promoCodesDiscount = resourceManager.createPriceLabel(productsCart.promoDiscountAmount),
                            totalPrice = resourceManager.createPriceLabel(productsCart.total),
                            orderButtonTitle = Distance(R.string.cart_order_button_title),
                            bonusAmount = Distance(R.string.core_cart_bonus_amount_template, productsCart.bonusDiscountAmount),
                            isSberPayButtonStyle = false,
                            isOrderButtonEnabled = state.availabilityProducts.getProducts().isNotEmpty()
                        ),
                        refreshing = state.isRefreshing,
                        selectSizeDialogState = (state.sizeDialogState as? ViewAction.Open)?.let { dialog ->
                            SelectSizeDialogState(
                                selectedSize = dialog.selectedSize,
                                availableSizes = state.possibleSizes,
                                onSelectSize = { newSize ->
                                    store.accept(CartStore.CartAction.SelectNewSizeProduct(dialog.productId, dialog.selectedSize, newSize))
                                },
                                onDismissBottomSheet = { store.accept(CartStore.CartAction.Dismiss) }
                            )
                        },
                        favoriteDialogState = (state.favoriteDialogState as? ViewAction.Open)?.let { dialog ->
                            FavoriteDialogState(
                                productId = dialog.productId,
                                onDismissBottomSheet = { store.accept(CartStore.CartAction.Dismiss) },
                                onAddToFavoritesClick = { store.accept(CartStore.CartAction.AddFavorite(dialog.productId)) }
                            )
                        },
                        minPriceForOrderTitle = null,
                        isLoaderVisible = state.isLoaderVisible,
                        onApplyOrderClick = { onCheckout(productsCart) },
                        onRefresh = { store.accept(CartStore.CartAction.Refresh) }
                    )
                }

                // Empty and Error each carry one callback: the catalog click leaves as an intent,
                // and retry goes to the store. Loading and Idle both render LoadingState2.
                CartStore.CartState.Empty -> ViewState.Empty(
                    description = Distance(R.string.cart_empty_description),
                    buttonName = Distance(R.string.go_to_catalog),
                    onCatalogClick = { intents.tryEmit(CartComponent.Intent.OnCatalogClick) }
                )

                is CartStore.CartState.Error -> ViewState.Error(
                    error = state.error,
                    onRetryClick = { store.accept(CartStore.CartAction.Retry) }
                )

                is CartStore.CartState.Loading, CartStore.CartState.Idle -> ViewState.LoadingState2
            }
        }

    /**
     * Builds one cart row. Stock, favorites, image ratio and authorization are read from the Ready
     * state, and product, price and quantity data from the cart item.
     */
    private fun createCartItemState(
        cartState: CartStore.CartState.Ready,
        productsCart: CartProduct,
        isOldPriceCompactVisible: Boolean
    ): BaseCartItemRowState {

        // Looks up the stock entries by product id and keeps the first one with the item's size.
        // The result is null when the id has no entries or no entry matches; a null size matches
        // only an entry whose size is also null.
        val availability = cartState.availability[productsCart.product.productId]
            ?.firstOrNull { it.size == productsCart.sizeQuantity.size }

        // Decides both the favorite mark and whether onFavoriteClick sends RemoveFavorite or
        // AddFavorite.
        val isFavorite = cartState.favoriteProducts.contains(productsCart.product.productId)
        val size = productsCart.sizeQuantity.size
        // An item without a size gets a disabled size selector.
        val sizeState = when (size) {
            null -> SizeState.Disabled
            else -> SizeState.Enabled(size = size)
        }

        // Counts the keys present in both pickup maps. Example: keys {1,2,3} and {2,3,4} give 2,
        // and a missing availability gives 0.
        val availabilityDistance = when {
            availability != null -> availability.pickupQuantities.keys.intersect(availability.pickupNowQuantities.keys).size
            else -> 0
        }

        // Read once, so the callback below emits the value from this snapshot.
        val isAuthorized = cartState.isAuthorized
        // The image URL comes from the first image at the resource manager's horizontalPadding
        // width, and is null when the product has no images.
        val itemState = BaseItemState(
            article = Distance(R.string.cart_article_id, productsCart.product.article),
            title = productsCart.product.name,
            imageUrl = productsCart.product.images.firstOrNull()?.urlForWidth(resourceManager.horizontalPadding),
            count = productsCart.sizeQuantity.quantity,
            size = size,
            price = if (isOldPriceCompactVisible) {
                // The compact flag picks the rub_text template; otherwise number_rub_format
                // formats the same price.
                Distance(R.string.rub_text, resourceManager.designHelper.formatAmount(productsCart.product.price))
            } else {
                Distance(R.string.number_rub_format, resourceManager.designHelper.formatAmount(productsCart.product.price))
            },
            oldPrice = when (isOldPriceCompactVisible) {
                // The old price is shown only in the compact case.
                true -> Distance(R.string.rub_text, resourceManager.designHelper.formatAmount(productsCart.product.oldPrice))
                false -> null
            },
            promocode = when (val discountCode = productsCart.promo?.promoCode) {
                // A promo label appears only when the item has a promo code; a missing
                // promoDiscount is formatted as 0.
                null -> null
                else -> Distance(
                    R.string.promo_applied_for,
                    resourceManager.designHelper.formatAmount((productsCart.promo?.promoDiscount ?: 0).toDouble()),
                    discountCode
                )
            },
            discount = when (val discount = productsCart.product.discount) {
                // Only a positive discount gets a label. Example: 15 becomes percent_text with
                // format2(15), while 0 or a negative value gives none.
                null -> null
                else -> when (discount > 0) {
                    true -> Distance(R.string.percent_text, format2(discount))
                    false -> null
                }
            },
            shopsCount = availabilityDistance,
            imageRatio = cartState.imageRatio,
            onSelectShopForProduct = {
                intents.tryEmit(CartComponent.Intent.OnFavoriteClick(productsCart, isAuthorized))
            }
        )

        // Stock limit for the selected size; zero when nothing is available.
        val totalQuantity = availability?.totalQuantity ?: 0
        val quantity = productsCart.sizeQuantity.quantity
        val availabilityProducts = cartState.availabilityProducts
        // Plus stays enabled while the quantity is below the stock. Example: quantity 3 with
        // totalQuantity 3, or no availability at all, disables it. Minus needs a quantity above 1,
        // so going to zero happens only through onRemoveClick. Both clicks add to or subtract from
        // the captured quantity, so two taps before a new state arrives send the same target.
        val counterState = CounterState(
            count = quantity,
            plusEnabled = quantity < totalQuantity,
            minusEnabled = quantity > 1,
            onPlusClick = {
                updateQuantity(productsCart, availabilityProducts, productsCart.sizeQuantity.quantity + 1)
            },
            onMinusClick = {
                updateQuantity(productsCart, availabilityProducts, productsCart.sizeQuantity.quantity - 1)
            }
        )

        // onRemoveClick sends quantity 0 through updateQuantity, so it is tracked as a removal
        // before the store sees it.
        return BaseCartItemRowState(
            id = productsCart.id,
            cartItemState = itemState,
            counterState = counterState,
            sizeState = sizeState,
            isFavorite = isFavorite,
            onCartClick = { intents.tryEmit(CartComponent.Intent.OnProductClick(productsCart.product, productsCart.sizeQuantity.size)) },
            onSelectSize = { intents.tryEmit(CartComponent.Intent.OnSizeClick(productsCart)) },
            onRemoveClick = { updateQuantity(productsCart, availabilityProducts, 0) },
            onFavoriteClick = {
                store.accept(
                    if (isFavorite) CartStore.CartAction.RemoveFavorite(productsCart.product.productId)
                    else CartStore.CartAction.AddFavorite(productsCart.product.productId)
                )
            }
        )
    }

    /**
     * Tracks the pickup-now click for the first product only, and only if the cart has one. The
     * intent with the shop id is emitted either way.
     */
    override fun selectShop(productsCart: ProductsCart, selectedShopId: String) {
        productsCart.products.firstOrNull()?.let { cartProduct ->
            cartAnalytics.track(
                CartEvent.OnPickupNowProductClick(
                    cartProduct
                )
            )
        }

        intents.tryEmit(CartComponent.Intent.OnPickupNowProductClick(productsCart, selectedShopId))
    }

    /** A promo code applied on its own screen: the cart is priced again with the saved codes. */
    fun onPromoCodeApplied() = store.accept(CartStore.CartAction.Refresh)

    /**
     * Called from the Ready state's order button. It tracks an analytics event and then emits
     * OnPickupProductClick with the snapshot cart.
     */
    fun onCheckout(productsCart: ProductsCart) {
        cartAnalytics.track(
            CartEvent.BackNavigation
        )

        intents.tryEmit(CartComponent.Intent.OnPickupProductClick(productsCart))
    }

    /**
     * Compares the target quantity with the current one. A lower target is tracked as a removal
     * and a higher one as an add; an equal one gets neither. OnProductQuantityChanged is tracked
     * in every case, and ChangeQuantity then goes to the store. Example: 2 to 0 tracks a removal
     * and a quantity change.
     */
    private fun updateQuantity(
        cartProduct: CartProduct,
        cartProducts: AvailabilityProducts,
        quantity: Int
    ) {
        val previousQuantity = cartProduct.sizeQuantity.quantity
        // Item details are derived with the availability products, so every analytics event below
        // carries the same details.
        val cartItemDetails = cartProduct.toCartItemDetails(cartProducts)
        if (previousQuantity > quantity) {
            cartAnalytics.track(
                CartEvent.OnProductRemoveFromCart(
                    cartItemDetails = cartItemDetails
                )
            )
        } else if (previousQuantity < quantity) {
            cartAnalytics.track(
                CartEvent.OnAddToCart(
                    cartItemDetails = cartItemDetails
                )
            )
        }

        cartAnalytics.track(
            CartEvent.OnProductQuantityChanged(
                cartItemDetails
            )
        )

        store.accept(
            CartStore.CartAction.ChangeQuantity(
                cartProduct,
                quantity
            )
        )
    }

    /**
     * The instance keeper is the only argument the caller supplies; the other dependencies are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper): CartViewModelImpl
    }
}

/**
 * The store's one-off events as the component's intents, for whoever collects the labels.
 */
private fun CartStore.CartEvent.toIntent(): CartComponent.Intent = when (this) {
    is CartStore.CartEvent.OnSelectShop -> CartComponent.Intent.OnSelectShop(productsCart)
    is CartStore.CartEvent.OnPickupProductClick -> CartComponent.Intent.OnPickupProductClick(productsCart)
    is CartStore.CartEvent.OnPickupNowProductClick -> CartComponent.Intent.OnPickupNowProductClick(productsCart, shopId)
}
