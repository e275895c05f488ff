package ru.dalvoza.presentation

import ru.dalvoza.design.BonusCardVm

sealed interface BonusCardState {
    object Loading : BonusCardState

    /**
     * Equality compares the lambdas by reference, so newly created callbacks make otherwise equal
     * states differ.
     */
    data class Ready(
        val bonusCardVm: BonusCardVm,
        val upcomingBonuses: y9.e_2<LoyaltyTransactionState>,
        val bonusHistoryByDate: y9.e_2<HistoryItem>,
        val onAboutLoyaltyClick: () -> Unit,
        val onDetailedTermsClick: () -> Unit,
        val loadMoreBonuses: () -> Unit,
    ) : BonusCardState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : BonusCardState
}
