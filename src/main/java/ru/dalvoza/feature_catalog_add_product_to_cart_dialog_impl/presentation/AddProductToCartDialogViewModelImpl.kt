/*
 * Turns an add-to-cart store for one product into the dialog's screen state and its outgoing
 * events. The store is taken from the component's instance keeper. Its labels are bound to the
 * lifecycle on the main dispatcher and become Output events on a shared flow. Its states are
 * exposed as a Value mapped through ScreenStateMapper. toScreenState builds the Available screen,
 * wiring size and add-to-cart clicks back through handler objects that receive this instance.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import app.buildvars.BuildConfig
import app.component.ComponentHost
import app.component.DefaultComponentHost
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.asValue as toValue
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature.AddToCartState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature.AddToCartLabel as Label
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.OldPriceVm
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowVm

class AddProductToCartDialogViewModelImpl(

    internal val storeFactory: AddProductToCartDialogStore.StoreHolder,
    dispatchers: SharedInstanceHolder,
    internal val applicationInfo: BuildConfig,
    componentContext: DefaultComponentHost,
    internal val product: Product,
    internal val scale: Float
) : Component, ComponentHost  by componentContext {

    interface Factory {
        fun create(componentContext: DefaultComponentHost, product: Product, scale: Float): AddProductToCartDialogViewModelImpl
    }

    /**
     * With one extra buffer slot, a single label can be emitted without waiting for a slow
     * collector. A second emission before collection suspends.
     */
    internal val events = MutableSharedFlow<Component.Output>(extraBufferCapacity = 1)
    /**
     * The factory lambda runs only when no store is kept under the AddToCartFeature key. After
     * recreation the kept store is reused, and its product is not replaced.
     */
    internal val store = componentContext
        .instanceKeeper
        .getStore(AddToCartFeature::class) {
            storeFactory.create().create(
                product = product
            )
        }

    init {
        // Labels are collected from creation until destruction and handled on the main dispatcher.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, mainContext = dispatchers.main) {
            store.labels bindTo { label ->
                when (label) {
                    is Label.Goto -> {
                        // Goto becomes GoToCart on a phone, but on a tablet it only closes the
                        // dialog with Exit.
                        if (!applicationInfo.isTablet) {
                            events.emit(Component.Output.GoToCart)
                        }
                        else {
                            events.emit(Component.Output.Exit)
                        }
                    }
                    is Label.Exit -> {
                        events.emit(Component.Output.Exit)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every store state passes through ScreenStateMapper, which gets this instance and so can
     * reach toScreenState.
     */
    private val screenStates = store
        .toValue()
        .map(ScreenStateMapper(this))

    /**
     * Returns the one-shot output events, not the screen state.
     */
    override fun states(): Flow<Component.Output> =
        events

    override fun screenState(): Value<ScreenState> =
        screenStates

    internal fun toScreenState(
        state: AddToCartState.Available
    ): ScreenState.Available {
        // The Available screen is always built with loading false and enabled true.
        return ScreenState.Available(
            product = state.product.let { product ->
                ProductRowVm(
                    product = product,
                    price = state.prices.price,
                    oldPriceVm = state.prices.oldPrice
                        .takeIf { oldPrice ->
                            oldPrice > state.prices.price
                        }
                        ?.let { oldPrice ->
                            OldPriceVm(
                                price = oldPrice,
                                discountPercent = state.prices.discountPercent
                            )
                        },
                    imageRatio = scale
                )
            },
            sizes = (
                    state.sizesToAvailabilities
                        .keys
            ).toImmutableList(),
            selectedSize = state.selectedSize,
            warning = state.selectedSize
                ?.let(state.sizesToAvailabilities::get)
                ?.let { availabilities ->
                    val quantityPredicate: (ProductAvailability) -> Boolean = { availability -> availability.totalQuantity > 0 }
                    // The warning is null when no size is selected or the selected size has no
                    // entry in sizesToAvailabilities.
                    val stockPredicate: (ProductAvailability) -> Boolean = { availability -> availability.hasStock(1) }
                    when {
                        // NoStock is checked first. If every availability for the size has
                        // totalQuantity 0, it reports WarningMessage, never Error.
                        availabilities.any(quantityPredicate).not() -> WarningState.WarningMessage
                        // Reached only when some availability has totalQuantity above 0 but none
                        // passes hasStock(1). For example, quantities of 0 and 3 where neither
                        // passes hasStock(1) give Error.
                        availabilities.any(stockPredicate).not() -> WarningState.Error
                        else -> null
                    }
                },
            onlinePayDiscount = state.prices.promoCode?.takeIf { it.price != null && it.percent != null }
                ?.let { discount ->
                    OnlineDiscountState(
                        discountPercent = discount.percent!!,
                        discountAmount = discount.price!!
                    )
                },
            loading = false,
            enabled = true,
            onSizeClick = SizeChangeHandler(this),
            onAddToCartClick = AddToCartHandler(this)
        )
    }

}
