/*
 * Builds preview content for the loyalty screen in its ready state, with a bonus card, one
 * upcoming bonus and a history list grouped under two month headers. Every callback, including the
 * close action, is an empty lambda, so tapping anything in the preview changes nothing. Under the
 * first header come three transactions. The first copies the sample but overrides its texts,
 * amount and type with Redemption, so one row looks different from the rest. The second header is
 * followed by twelve unchanged sample transactions.
 */
package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.immutableListOf
import ru.dalvoza.design.bonusCardState
import ru.dalvoza.presentation.BonusCardState
import ru.dalvoza.presentation.HistoryItem
import ru.dalvoza.presentation.LoyaltyTransactionState
import ru.dalvoza.presentation.sampleTransactionState

/**
 * Internal, so the fixture is visible only within this module. As an object, its lambdas are
 * created once and shared by every caller that reads them.
 */
internal object LoyaltyScreenPreviewLambda {
    /**
     * This no-op is passed as onCloseClick. Keeping it in a field gives the screen the same lambda
     * instance on every composition.
     */
    private val onBonusTextClick: () -> Unit = { }

    // Sample content showing the loyalty screen with a filled bonus card and history
    val content: @Composable () -> Unit = {
        LoyaltyScreen(
            onCloseClick = onBonusTextClick,
            state = BonusCardState.Ready(
                bonusCard = bonusCardState(),
                upcomingBonuses = immutableListOf(sampleTransactionState()),
                historyByDate = immutableListOf(
                    HistoryItem.Header(text = "Август"),
                    HistoryItem.TransactionItem(
                        transaction = sampleTransactionState().copy(
                            id = "",
                            title = "День Рождения Ювелирный Пример",
                            description = "Действуют с 15.12.23",
                            created = "11.07.11",
                            amount = "+1000",
                            dateText = "date",
                            type = LoyaltyTransactionState.TransactionType.Redemption
                        )
                    ),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.Header(text = "Июль"),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState()),
                    HistoryItem.TransactionItem(transaction = sampleTransactionState())
                ),
                onUpcomingBonusesClick = { },
                onUpcomingBonusesSectionButtonClick = { },
                onHistorySectionButtonClick = { }
            )
        )
    }
}
