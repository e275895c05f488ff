/*
 * Declares the MVIKotlin store contract for the direction-link step. It has a single intent and a
 * single empty state. Its results come out as StoreAction labels: either SelectDelivery, which
 * carries the cart, shop id and barcode item, or ErrorAction.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.order.BarcodeItem

interface DirectionLinkStore: MviFeature<DirectionLinkStore.StoreIntent, DirectionLinkStore.StoreState, DirectionLinkStore.StoreAction> {

    sealed interface StoreState {
        object EmptyState: StoreState
    }

    sealed interface StoreIntent {
        object DefaultIntent: StoreIntent
    }

    sealed interface StoreAction {
        data class SelectDelivery(
            val productsCart: ProductsCart,
            val shopId: String,
            val productBalance: BarcodeItem
        ): StoreAction

        object ErrorAction: StoreAction
    }
}
