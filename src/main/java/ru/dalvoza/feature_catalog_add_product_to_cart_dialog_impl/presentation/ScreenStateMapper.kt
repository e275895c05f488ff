package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import buildvars.isDebug
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.OldPriceVm
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowVm

/**
 * The when has no else branch, so every new store state needs a branch here.
 */
internal class ScreenStateMapper(private val component: AddProductToCartDialogViewModelImpl) :
    (AddToCartFeature.AddToCartState) -> ScreenState {
    override fun invoke(state: AddToCartFeature.AddToCartState): ScreenState {
        return when (state) {
            is AddToCartFeature.AddToCartState.Initial -> {
                // The product row comes from the component's product, while the sizes come from
                // state.product.
                val product = component.product
                val prices = product.prices
                val oldPrice = prices.oldPrice
                val price = prices.price
                val oldPriceVm = OldPriceVm(amount = oldPrice, percent = prices.discountPercent)
                // Spinner on, add disabled. Old price shows only when strictly higher, e.g. 1200
                // over 999; equal prices hide it.
                ScreenState.Available(
                    productInfo = ProductRowVm(
                        product = product,
                        priceAmount = price,
                        oldPrice = oldPriceVm.takeIf { oldPrice > price },
                        scale = component.scale,
                    ),
                    sizeList = state.product.sizesToPrices.keys.toImmutableList(),
                    isLoading = true,
                    isAddToCartEnabled = false,
                    onSizeChange = NoOpSizeHandler,
                    onAddToCartClick = NoOpAddToCartClick,
                )
            }
            is AddToCartFeature.AddToCartState.Unavailable -> {
                // Same product row as Initial, with no size list or actions.
                val product = component.product
                val prices = product.prices
                val oldPrice = prices.oldPrice
                val price = prices.price
                ScreenState.Unavailable(
                    productInfo = ProductRowVm(
                        product = product,
                        priceAmount = price,
                        oldPrice = OldPriceVm(amount = oldPrice, percent = prices.discountPercent)
                            .takeIf { oldPrice > price },
                        scale = component.scale,
                    ),
                    similarProducts = state.similarProducts.toImmutableList(),
                    topProducts = state.topProducts.toImmutableList(),
                )
            }
            is AddToCartFeature.AddToCartState.Available -> {
                component.toScreenState(state)
            }
            is AddToCartFeature.AddToCartState.ShouldReloadPrices -> {
                // Keeps the previous screen but shows the newly picked size and a spinner while
                // prices reload.
                component.toScreenState(state.previousState).copy(
                    selectedSize = state.newSize,
                    isLoading = true,
                )
            }
            is AddToCartFeature.AddToCartState.ShouldAddToCart -> {
                // Spinner on, and the add click becomes a no-op so repeat taps send nothing.
                component.toScreenState(state.availableState).copy(
                    isLoading = true,
                    onAddToCartClick = NoOpAddToCartClickWhileLoading,
                )
            }
            is AddToCartFeature.AddToCartState.Success -> {
                // Uses the state's product and prices, which can differ from the component's
                // product.
                val product = state.product
                val prices = state.prices
                val price = prices.price
                val oldPrice = prices.oldPrice
                val oldPriceVm =
                    OldPriceVm(amount = oldPrice, percent = prices.discountPercent)
                        .takeIf { oldPrice > price }
                // read only; the success screen always gets false
                component.applicationInfo.isDebug
                ScreenState.Success(
                    newProduct = ProductRowVm(
                        product = product,
                        priceAmount = price,
                        oldPrice = oldPriceVm,
                        scale = component.scale,
                    ),
                    similarProducts = state.similarProducts.toImmutableList(),
                    topProducts = state.topProducts.toImmutableList(),
                    isDebug = false,
                    goToCartClick = GoToCartAction(component),
                    exit = ExitAction(component),
                )
            }
            is AddToCartFeature.AddToCartState.Error -> {
                // The error value is passed on unchanged.
                ScreenState.Error(
                    error = state.error,
                    onRetryClick = RetryClickAction(component),
                )
            }
        }
    }
}
