/*
 * Models the bonus card screen as loading, ready with card data, upcoming bonuses, date-grouped
 * history and click callbacks, or failed with the error and a retry callback.
 */
package ru.dalvoza.presentation

import ru.dalvoza.design.BonusCardVm

sealed interface BonusCardState {
    object Loading : BonusCardState

    data class Ready(
        val bonusCardVm: BonusCardVm,
        val upcomingBonuses: kotlinx.collections.immutable.PersistentList<LoyaltyTransactionState>,
        val bonusHistoryByDate: kotlinx.collections.immutable.PersistentList<HistoryItem>,
        val onAboutLoyaltyClick: () -> Unit,
        val onDetailedTermsClick: () -> Unit,
        val loadMoreBonuses: () -> Unit,
    ) : BonusCardState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : BonusCardState
}
