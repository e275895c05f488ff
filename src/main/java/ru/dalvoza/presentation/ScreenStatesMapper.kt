package ru.dalvoza.presentation

import app.bonus.BonusStatus
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import app.bonus.BonusCard
import ru.dalvoza.domain.BonusStore
import ru.dalvoza.presentation.ContextHolder.LoyaltyScreenEvent
import viewmapping.DateFormatting

/**
 * Maps each store state to a complete card state. Click lambdas capture the state they were built
 * from, so loadMore always requests that state's page.
 */
class ScreenStatesMapper(
    private val host: LoyaltyViewModelHost,
) : (BonusStore.BonusState) -> BonusCardState {
    override fun invoke(
        state: BonusStore.BonusState,
    ): BonusCardState =
        when (state) {
            is BonusStore.BonusState.BonusInitial -> BonusCardState.Loading
            is BonusStore.BonusState.BonusError ->
                BonusCardState.Error(
                    text = state.error,
                    onActionClick = {
                        host.store.accept(BonusStore.BonusIntent.BonusIntentNoop)
                    },
                )

            is BonusStore.BonusState.BonusReady -> {
                // Only the first card's number is shown, and it is empty when there are no cards.
                // A balance amount that does not parse shows as 0.0.
                BonusCardState.Ready(
                    card =
                        BonusCard(
                            cardNumber = state.bonusBalance.cards.firstOrNull()?.number ?: "",
                            amount =
                                state.bonusBalance.amount
                                    .toDoubleOrNull() ?: 0.0,
                            status = null,
                            info = state.bonusBalance.balanceUpdated,
                            isLoading = false,
                            onCopyClick = {},
                            onInfoClick = {
                                host.eventSink.emit(LoyaltyScreenEvent.CardClick)
                            },
                        ),
                    planned =
                        listOfNotNull(
                            state.upcomingBonus?.charge?.let {
                                // The suffixes keep the charge and burnout ids distinct even if
                                // both entries share an id.
                                TransactionState(
                                    id = it.id + "_charge",
                                    created = it.created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: "",
                                    title = it.name,
                                    subtitle = it.description,
                                    amount = host.amountFormatter.formatAmount(it.amount),
                                    date = "",
                                    transactionType = it.status.toTransactionType(),
                                )
                            },
                            state.upcomingBonus?.burnout?.let {
                                // A burnout is always shown as a redemption, whatever its status.
                                TransactionState(
                                    id = it.id + "_burnout",
                                    created = it.created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: "",
                                    title = it.name,
                                    subtitle = it.description,
                                    amount = host.amountFormatter.formatAmount(it.amount),
                                    date = "",
                                    transactionType = TransactionState.TransactionType.Redemption,
                                )
                            },
                        ).toImmutableList(),
                    history =
                        state.bonuses
                            .map { bonus ->
                                val formatter = host.amountFormatter
                                // Grouping below keeps the order in which labels are first seen.
                                // Headers therefore follow the order of the bonuses, and equal
                                // labels merge under one header even when their items are not
                                // adjacent.
                                val now = LocalDate.now()
                                val year = now.year
                                val month = now.month
                                val created = bonus.created
                                // Labels are relative to the device's current date. The current
                                // month gives the today string, earlier months of this year give
                                // the month name, and other years give month and year. A missing
                                // date falls back to the current month and year.
                                val createdName =
                                    when {
                                        created == null -> now.format(formatter.monthYearFormatter)
                                        created.year == year && created.month == month -> {
                                            formatter.text(R.string.today)
                                        }

                                        created.year == year -> created.format(formatter.monthFormatter)
                                        else -> created.format(formatter.monthYearFormatter)
                                    }.replaceFirstChar { it.titlecaseChar() }
                                // The per-item date is empty when created is missing.
                                val date = created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: ""
                                TransactionState(
                                    id = bonus.id,
                                    created = createdName,
                                    title = bonus.name,
                                    subtitle = bonus.description,
                                    amount = formatter.formatAmount(bonus.amount),
                                    date = date,
                                    transactionType = bonus.status.toTransactionType(),
                                )
                            }.groupBy { transaction ->
                                transaction.created.replaceFirstChar { it.titlecaseChar() }
                            }.flatMap { (date, list) ->
                                sequenceOf(HistoryItem.Header(date)) +
                                    list.map { HistoryItem.TransactionItem(it) }
                            }.toImmutableList(),
                    onContactSupportClick = {
                        host.eventSink.emit(
                            LoyaltyScreenEvent.OpenLink(state.loyaltySettings.supportUrl),
                        )
                    },
                    onGoToAllBonusesClick = {
                        host.eventSink.emit(
                            LoyaltyScreenEvent.OpenLink(state.loyaltySettings.allBonusesUrl),
                        )
                    },
                    loadMore = {
                        host.store.accept(
                            BonusStore.BonusIntent.LoadMoreBonuses(state.page),
                        )
                    },
                )
            }
        }

    /**
     * Expired bonuses are shown as redemptions, the same as spent ones.
     */
    private fun BonusStatus.toTransactionType(): TransactionState.TransactionType =
        when (this) {
            is BonusStatus.Accrued -> TransactionState.TransactionType.Accrual
            is BonusStatus.Spent -> TransactionState.TransactionType.Redemption
            is BonusStatus.Pending -> TransactionState.TransactionType.Pending
            is BonusStatus.Expired -> TransactionState.TransactionType.Redemption
        }
}
