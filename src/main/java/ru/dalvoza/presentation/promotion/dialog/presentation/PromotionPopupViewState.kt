/*
 * Lists what the popup screen can render: a loading placeholder, an error with a retry callback,
 * or the promotion's title, description and label.
 */
package ru.dalvoza.presentation.promotion.dialog.presentation

import ru.dalvoza.product.PromotionLabelViewModel

sealed interface PromotionPopupViewState {
    object LoadingViewState : PromotionPopupViewState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : PromotionPopupViewState

    data class Ready(val title : String, val description: String, val label: PromotionLabelViewModel) : PromotionPopupViewState
}
