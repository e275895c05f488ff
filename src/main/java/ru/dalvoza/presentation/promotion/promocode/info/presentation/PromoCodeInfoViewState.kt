/*
 * Lists what the screen can show: loading, an error with a retry callback, or the promotion text
 * with callbacks for terms and products.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

interface PromoCodeInfoViewState {
    object LoadingViewState : PromoCodeInfoViewState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : PromoCodeInfoViewState

    data class Ready(
        val title: String,
        val description: String,
        val onTermsClick: () -> Unit,
        val onPromotionProductsClick: () -> Unit
    ) : PromoCodeInfoViewState
}
