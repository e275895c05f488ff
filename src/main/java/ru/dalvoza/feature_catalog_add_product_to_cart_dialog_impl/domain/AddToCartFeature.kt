/*
 * Declares the contract of an MVIKotlin store that puts a product in the cart: ChangeSize,
 * AddToCart and Retry intents go in, an AddToCartState comes out, and Exit or Goto labels are
 * emitted as one-off events. ShouldReloadPrices, Error and ShouldAddToCart each wrap an earlier
 * state, so that state's data stays reachable from them.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.product.ProductPriceInfo

interface AddToCartFeature : MviFeature<AddToCartFeature.AddToCartIntent, AddToCartFeature.AddToCartState, AddToCartFeature.AddToCartLabel> {

    sealed interface AddToCartIntent {

        /**
         * ChangeSize is a plain class, not a data class, so two intents carrying the same size are
         * not equal.
         */
        class ChangeSize(val newSize: String) : AddToCartIntent

        data object AddToCart : AddToCartIntent

        data object Retry : AddToCartIntent
    }

    sealed interface AddToCartLabel {

        data object Exit : AddToCartLabel

        data object Goto : AddToCartLabel
    }

    sealed interface AddToCartState {

        data class Initial(val product: Product) : AddToCartState

        /**
         * selectedSize is nullable, so this state can list sizes while none is selected.
         */
        data class Available(
            val sizesToAvailabilities: Map<String, List<ProductAvailability>>,
            val product: Product,
            val prices: ProductPriceInfo,
            val selectedSize: String?,
        ) : AddToCartState

        data class ShouldReloadPrices(
            val previousState: Available,
            val newSize: String,
        ) : AddToCartState

        data class Success(
            val product: Product,
            val prices: ProductPriceInfo,
            val similarProducts: List<Product>,
            val topProducts: List<Product>
        ) : AddToCartState

        data class Unavailable(
            val product: Product,
            val similarProducts: List<Product>,
            val topProducts: List<Product>
        ) : AddToCartState

        /**
         * previousState may be any state, including another Error, so errors can nest.
         */
        data class Error(
            val previousState: AddToCartState,
            val error: Throwable
        ) : AddToCartState

        data class ShouldAddToCart(val availableState: Available) : AddToCartState
    }
}
