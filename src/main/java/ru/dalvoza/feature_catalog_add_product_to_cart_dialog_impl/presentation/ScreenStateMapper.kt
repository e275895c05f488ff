/*
 * Maps each add-to-cart store state to a ScreenState for the UI and wires its click callbacks to
 * small action objects. Those objects either feed intents back into the store or emit outputs.
 * Initial and Unavailable build the product row from the component's product. Success builds it
 * from the state's own product and prices. The in-between states reuse the component's Available
 * mapping and override a few fields.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import appinfo.isDebugBuild as isDebug
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.OldPriceVm
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowVm

internal class ScreenStateMapper(private val component: AddProductToCartDialogViewModelImpl) :
    (AddToCartFeature.AddToCartState) -> ScreenState {
    override fun invoke(state: AddToCartFeature.AddToCartState): ScreenState {
        return when (state) {
            is AddToCartFeature.AddToCartState.Initial -> {
                // Prices here come from the component's product, while the size list below comes
                // from the state's product.
                val product = component.product
                val prices = product.toPriceInfo()
                val oldPrice = prices.oldPrice
                val price = prices.price
                // The old price is shown only when it is higher than the current one. For example,
                // an old price of 1200 against 1000 keeps it, while 1000 against 1000 turns it
                // into null.
                val oldPriceVm = OldPriceVm(price = oldPrice, discountPercent = prices.discountPercent)
                // While the store is in Initial, the button is disabled, a spinner is shown, no
                // size is selected and both click handlers are no-ops.
                ScreenState.Available(
                    product = ProductRowVm(
                        product = product,
                        price = price,
                        oldPriceVm = oldPriceVm.takeIf { oldPrice > price },
                        imageRatio = component.scale,
                    ),
                    sizes = state.product.sizesToPrices.keys.toImmutableList(),
                    selectedSize = null,
                    warning = null,
                    onlinePayDiscount = null,
                    loading = true,
                    enabled = false,
                    onSizeClick = NoOpSizeHandler,
                    onAddToCartClick = NoOpAddToCartClick,
                )
            }
            is AddToCartFeature.AddToCartState.Unavailable -> {
                val product = component.product
                val prices = product.toPriceInfo()
                val oldPrice = prices.oldPrice
                val price = prices.price
                // Uses the same old-price rule as Initial. The similar and top product lists are
                // copied into immutable lists.
                ScreenState.Unavailable(
                    product = ProductRowVm(
                        product = product,
                        price = price,
                        oldPriceVm = OldPriceVm(price = oldPrice, discountPercent = prices.discountPercent)
                            .takeIf { oldPrice > price },
                        imageRatio = component.scale,
                    ),
                    similarProducts = state.similarProducts.toImmutableList(),
                    topProducts = state.topProducts.toImmutableList(),
                )
            }
            is AddToCartFeature.AddToCartState.Available -> {
                // Available has its own mapping on the component, and the next two states reuse
                // it.
                component.toScreenState(state)
            }
            is AddToCartFeature.AddToCartState.ShouldReloadPrices -> {
                // Shows the last available screen with the newly picked size and a spinner.
                component.toScreenState(state.previousState).copy(
                    selectedSize = state.newSize,
                    loading = true,
                )
            }
            is AddToCartFeature.AddToCartState.ShouldAddToCart -> {
                // Swaps the click handler for a no-op, so further taps send no extra AddToCart
                // intent while this state lasts.
                component.toScreenState(state.availableState).copy(
                    loading = true,
                    onAddToCartClick = NoOpAddToCartClickWhileLoading,
                )
            }
            is AddToCartFeature.AddToCartState.Success -> {
                // Unlike Initial, the product and prices come from the state rather than from the
                // component.
                val product = state.product
                val prices = state.prices
                val price = prices.price
                val oldPrice = prices.oldPrice
                val oldPriceVm =
                    OldPriceVm(price = oldPrice, discountPercent = prices.discountPercent)
                        .takeIf { oldPrice > price }
                // read only; the success screen always gets false
                component.applicationInfo.isDebug
                ScreenState.Success(
                    product = ProductRowVm(
                        product = product,
                        price = price,
                        oldPriceVm = oldPriceVm,
                        imageRatio = component.scale,
                    ),
                    similarProducts = state.similarProducts.toImmutableList(),
                    topProducts = state.topProducts.toImmutableList(),
                    isCheck = false,
                    onGoToCartClick = GoToCartAction(component),
                    onContinueClick = ExitAction(component),
                )
            }
            is AddToCartFeature.AddToCartState.Error -> {
                // The retry callback sends the Retry intent back to the store.
                ScreenState.Error(
                    error = state.error,
                    onRetryClick = RetryClickAction(component),
                )
            }
        }
    }
}
