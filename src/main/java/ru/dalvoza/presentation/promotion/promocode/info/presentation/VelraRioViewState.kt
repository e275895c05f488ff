package ru.dalvoza.presentation.promotion.promocode.info.presentation

/**
 * Lambdas compare by reference, so view states from separate mapper calls are never equal.
 */
interface VelraRioViewState {
    object LoadingViewState : VelraRioViewState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : VelraRioViewState

    data class Ready(
        val title: String,
        val description: String,
        val onTermsClick: () -> Unit,
        val onPromotionProductsClick: () -> Unit
    ) : VelraRioViewState
}
