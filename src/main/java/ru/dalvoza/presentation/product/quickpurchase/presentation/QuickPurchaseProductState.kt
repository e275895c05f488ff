package ru.dalvoza.presentation.product.quickpurchase.presentation

import app.checkout.CartItem as CheckProduct

/**
 * Состояния экрана быстрой покупки товара
 */
sealed interface QuickPurchaseProductState {
    /** Скрытое состояние */
    object Hidden : QuickPurchaseProductState

    /** Ошибка  */
    data class Error(
        val err: Throwable,
        val onRetryClick: () -> Unit,
    ) : QuickPurchaseProductState

    /** Состояние загрузки */
    object Loading : QuickPurchaseProductState

    /** Состояние с данными товара */
    data class Ready(
        val productView: CheckProduct,
        val onProduct: (
            article: String,
            size: String?,
        ) -> Unit,
        val addToCart: (CheckProduct) -> Unit,
        val onDismiss: () -> Unit,
        val onShare: (CheckProduct) -> Unit,
        val onPickUp: (CheckProduct) -> Unit,
    ) : QuickPurchaseProductState
}
