package ru.dalvoza.presentation

import app.cart.AvailabilityProducts
import app.cart.CartAnalyticsTracker
import analytics.CartEvent
import analytics.toCartItemDetails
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
import ru.pridano.design.compose.designsystem.CounterState
import ru.pridano.design.compose.designsystem.cart.BaseCartItemRowState
import ru.pridano.design.compose.designsystem.cart.BaseItemState
import ru.pridano.design.compose.designsystem.cart.SizeState
import storekeeper.getOrCreateStore
import mvi.asValue
import text.Badge.Distance

@Suppress("TooManyFunctions")
class CartViewModelImpl @AssistedInject constructor(
    private val storeFactory: CartStoreFactory.CartStoreDepsProvider,
    private val resourceManager: PriceLabelFactory,
    private val cartAnalytics: CartAnalyticsTracker,
    @Assisted instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper,
) : CartComponent {

    private val store = instanceKeeper.getOrCreateStore { CartStore(storeFactory) }

    /**
     * Clicks arrive from plain callbacks through tryEmit, which never suspends. With a collector
     * attached, one event can wait in the buffer and any further one is dropped until it is taken.
     * With no collector, the event is discarded.
     */
    private val intents = MutableSharedFlow<CartComponent.Intent>(extraBufferCapacity = 1)
    /**
     * Store labels and view-model events reach collectors as one stream, with no fixed order
     * between the two sources.
     */
    override val labels = merge(
        store.labels.map { label -> label.toIntent() },
        intents
    )
    override val screenStates = store.asValue()
        .map { state ->
            val quantityFormatted = formatProductCount(resourceManager, state.count).formatted
            when (state) {
                is CartStore.CartState.Ready -> {
                    // One instance is shared by every shop group and the screen itself.
                    // unavailableProducts always starts empty here.
                    val cartProductsState = CartProductsState(
                        isOldPricesCompactVisible = state.isOldPriceCompactVisible,
                        isAnyProductWithSelectedSize = state.selectedSizeProduct != null,
                        unavailableProducts = mutableMapOf(),
                        selectedSizeProduct = state.selectedSizeProduct,
                        isAnyProductWithPromocode = state.products.any { it.promocode != null }
                    )

                    ReadyCartState(
                        promoProductList = state.promoProduct,
                        suggestedProducts = state.suggestedProducts,
                        favoriteProducts = state.favoriteProducts,
                        progressState = state.progressState,
                        cartItems = state.availabilityShops.mapValues { (shop, products) ->
                            val isOnlyUnavailableProducts = products.none { it.product != null }
                            ShopGroupState(
                                shopName = shop?.address,
                                hideBottomContent = shop == null,
                                selectedShopId = state.selectedShopId,
                                cartProductsState = cartProductsState,
                                isOnlyUnavailableProducts = isOnlyUnavailableProducts,
                                products = products.flatMap { it.product.toList() }
                                    .map { createCartItemState(state, it, state.isOldPriceCompactVisible) }
                                    .toPersistentList()
                            )
                        }.toPersistentMap(),
                        unavailableItems = emptyList(),
                        cartProductsState = cartProductsState,
                        quantityFormatted = quantityFormatted,
                        availabilityState = state.availabilityState,
                        possibleSizes = state.possibleSizes.toPersistentList()
                    )
                }

                CartStore.CartState.EmptyCart -> EmptyCartState(
                    quantityFormatted = quantityFormatted
                )

                CartStore.CartState.Error -> ErrorState()

                CartStore.CartState.Loading -> LoadingState(
                    quantityFormatted = quantityFormatted
                )
            }
        }

    private fun createCartItemState(
        cartState: CartStore.CartState.Ready,
        productsCart: CartProduct,
        isOldPriceCompactVisible: Boolean
    ): BaseCartItemRowState {

        // Matched by product id and by the line's own size. Null when the product has no
        // availability entry or no entry with that size.
        val availability = cartState.availability[productsCart.product.productId]
            ?.firstOrNull { it.size == productsCart.sizeQuantity.size }

        val isFavorite = cartState.favoriteProducts.contains(productsCart.product.productId)
        val size = productsCart.sizeQuantity.size
        val sizeState = when (size) {
            null -> SizeState.Disabled
            else -> SizeState.Enabled(size = size)
        }

        val availabilityDistance = when {
            // Counts keys present in both maps, e.g. pickup {A, B, C} and pickup-now {B, C, D}
            // give 2.
            availability != null -> availability.pickupQuantities.keys.intersect(availability.pickupNowQuantities.keys).size
            else -> 0
        }

        val isAuthorized = cartState.isAuthorized
        val itemState = BaseItemState(
            article = Distance(R.string.cart_article_id, productsCart.product.article),
            name = productsCart.product.productName,
            imageUrl = productsCart.product.images.firstOrNull()?.urlForWidth(resourceManager.horizontalPadding),
            price = if (isOldPriceCompactVisible) {
                Distance(R.string.rub_text, resourceManager.designHelper.formatAmount(productsCart.product.price))
            } else {
                Distance(R.string.number_rub_format)
            },
            oldPrice = when (isOldPriceCompactVisible) {
                true -> Distance(R.string.rub_text, resourceManager.designHelper.formatAmount(productsCart.product.oldPrice))
                false -> null
            },
            promoInfo = when (val discountCode = productsCart.promocode?.discountCode) {
                null -> null
                else -> Distance(
                    R.string.promo_applied_for,
                    resourceManager.designHelper.formatAmount(productsCart.promoDiscount),
                    discountCode
                )
            },
            discountBadge = when (val discount = productsCart.product.discount?.toInt()) {
                null -> null
                else -> when (discount > 0) {
                    true -> Distance(R.string.percent_text, format2(discount))
                    false -> null
                }
            },
            availabilityDistance = availabilityDistance,
            imageRatio = cartState.imageRatio,
            onFavoriteClick = {
                intents.tryEmit(CartComponent.Intent.OnFavoriteClick(productsCart, isAuthorized))
            }
        )

        // Stock limit for the selected size; zero when nothing is available.
        val totalQuantity = availability?.totalQuantity ?: 0
        val quantity = productsCart.sizeQuantity.quantity
        val availabilityProducts = cartState.availabilityProducts
        // With no availability the limit is 0, so plus is disabled. Minus stops at 1, and only
        // onDeleteClick sends 0.
        val counterState = CounterState(
            quantity = quantity,
            canIncrease = quantity < totalQuantity,
            canDecrease = quantity > 1,
            onPlusClick = {
                updateQuantity(productsCart, availabilityProducts, productsCart.sizeQuantity.quantity + 1)
            },
            onMinusClick = {
                updateQuantity(productsCart, availabilityProducts, productsCart.sizeQuantity.quantity - 1)
            }
        )

        // This row-level favorite click goes straight to the store with the negated flag captured
        // at build time. The item-level one emits an intent carrying isAuthorized instead.
        return BaseCartItemRowState(
            productId = productsCart.id,
            itemState = itemState,
            counterState = counterState,
            sizeState = sizeState,
            isFavorite = isFavorite,
            onItemClick = { intents.tryEmit(CartComponent.Intent.OnProductClick(productsCart)) },
            onSizeClick = { intents.tryEmit(CartComponent.Intent.OnSizeClick(productsCart)) },
            onDeleteClick = { updateQuantity(productsCart, availabilityProducts, 0) },
            onFavoriteClick = {
                store.accept(CartStore.CartAction.ChangeFavorite(productsCart, !isFavorite))
            }
        )
    }

    /**
     * Analytics uses only the first product; an empty cart skips tracking but still emits the
     * intent.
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

    fun onCheckout(productsCart: ProductsCart) {
        cartAnalytics.track(
            CartEvent.OnScreenShown
        )

        intents.tryEmit(CartComponent.Intent.OnPickupProductClick(productsCart))
    }

    /**
     * Details are built from the cart product before the store changes it. A rise tracks an add, a
     * drop tracks a removal, and an unchanged quantity tracks neither. The quantity-changed event
     * is tracked every time, before the store receives the action.
     */
    private fun updateQuantity(
        cartProduct: CartProduct,
        cartProducts: AvailabilityProducts,
        quantity: Int
    ) {
        val previousQuantity = cartProduct.sizeQuantity.quantity
        val cartItemDetails = cartProduct.toCartItemDetails(cartProducts)
        if (previousQuantity > quantity) {
            cartAnalytics.track(
                CartEvent.OnProductRemoveFromCart(
                    item = cartItemDetails
                )
            )
        } else if (previousQuantity < quantity) {
            cartAnalytics.track(
                CartEvent.OnAddToCart(
                    item = cartItemDetails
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
                quantity,
                cartProduct
            )
        )
    }

    /**
     * instanceKeeper is supplied at creation; the other dependencies come from Dagger.
     */
    @AssistedFactory
    interface Factory {
        fun create(instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper): CartViewModelImpl
    }
}
