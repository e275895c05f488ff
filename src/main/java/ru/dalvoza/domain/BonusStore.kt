/*
 * Declares the contract of the bonus store. Its state starts initial and becomes either a ready
 * page of bonuses, with balance and loyalty settings, or an error that wraps the state before it.
 * Intents ask for a further page, and the only label is a no-op.
 */
package ru.dalvoza.domain

import app.bonus.Bonus
import app.bonus.BonusBalance
import app.bonus.UpcomingBonus
import ru.dalvoza.domain.auth.LoyaltyProgramSettings

interface BonusStore : com.arkivanov.mvikotlin.core.store.Store<BonusStore.BonusIntent, BonusStore.BonusState, BonusStore.BonusLabel> {
    sealed interface BonusState {
        object BonusInitial : BonusState

        data class BonusReady(
            val page: Int,
            val upcomingBonus: UpcomingBonus?,
            val bonusBalance: BonusBalance,
            val loyaltySettings: LoyaltyProgramSettings,
            val bonuses: List<Bonus>
        ) : BonusState

        /**
         * Holds the state the failure replaced, as LoyaltyReducer builds it from the current
         * state.
         */
        data class BonusError(
            val previousState: BonusState,
            val error: Throwable,
        ) : BonusState
    }

    sealed interface BonusIntent {
        object BonusIntentNoop : BonusIntent
        data class LoadMoreBonuses(val page: Int) : BonusIntent
    }

    sealed interface BonusLabel {
        object BonusLabelNoop : BonusLabel
    }
}
