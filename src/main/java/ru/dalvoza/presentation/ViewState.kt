/*
 * Lists every state the cart screen can render as one sealed interface, so a when over ViewState
 * can be exhaustive. Ready holds the cart rows, the promo code, bonus and summary states, and
 * optional dialogs. The other states carry text or an error plus a single callback. User actions
 * flow back by invoking the lambdas stored in each state.
 */
package ru.dalvoza.presentation

import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeViewState
import ru.dalvoza.ui.FavoriteDialogState
import ru.dalvoza.ui.SelectSizeDialogState
import ru.pridano.design.compose.designsystem.cart.BaseCartItemRowState
import ru.pridano.design.compose.designsystem.summary.SummaryViewModel
import text.Badge

sealed interface ViewState {

    /**
     * Data class equality includes onApplyOrderClick and onRefresh, compared by reference. A state
     * rebuilt with new lambda instances is therefore unequal even when all other fields match.
     */
    data class Ready(
        val title: Badge,
        val availableCarts: List<BaseCartItemRowState>,
        val unavailableCarts: List<BaseCartItemRowState>,
        val promoCodeViewState: PromoCodeViewState,
        val spendBonusesState: SpendBonusesState,
        val summaryViewModel: SummaryViewModel,
        val refreshing: Boolean,
        val selectSizeDialogState: SelectSizeDialogState?,
        val favoriteDialogState: FavoriteDialogState?,
        val minPriceForOrderTitle: String?,
        val isLoaderVisible : Boolean,
        val onApplyOrderClick: () -> Unit,
        val onRefresh: () -> Unit,
    ) : ViewState

    /**
     * Carries no data, so a single object serves every loading case.
     */
    object LoadingState2 : ViewState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ViewState

    /**
     * Shares its fields with Empty except the callback: onAuthClick here versus onCatalogClick
     * there.
     */
    data class EmptyNotAuth(
        val description: Badge,
        val buttonName: Badge,
        val onAuthClick: () -> Unit,
    ) : ViewState

    data class Empty(
        val description: Badge,
        val buttonName: Badge,
        val onCatalogClick: () -> Unit,
    ) : ViewState
}
