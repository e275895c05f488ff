/*
 * Maps each BonusStore state to the screen's BonusCardState. BonusInitial becomes Loading, and
 * BonusError becomes Error with a retry that sends BonusIntentNoop to host.store. BonusReady
 * becomes a Ready card with up to two upcoming entries and a history list of month headers, each
 * followed by its transactions. host.amountFormatter is read while mapping. The click lambdas read
 * host.store and host.eventSink only when they are invoked, so a change to the host between
 * mapping and a click affects them.
 */
package ru.dalvoza.presentation

import app.bonus.BonusStatus
import java.time.LocalDate
import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.design.BonusCardState as BonusCard
import ru.dalvoza.domain.BonusStore
import ru.dalvoza.presentation.LoyaltyViewModelHost.LoyaltyScreenEvent
import ru.dalvoza.presentation.LoyaltyTransactionState as TransactionState
import viewmapping.DateFormatting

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
                    error = state.error,
                    onRetryClick = {
                        host.store.accept(BonusStore.BonusIntent.BonusIntentNoop)
                    },
                )

            is BonusStore.BonusState.BonusReady -> {
                // The card number comes from the first card, or is "" when there are no cards. The
                // balance string is parsed as a Double and falls back to 0.0 when it is not
                // numeric, so "12a" shows 0.0. Status is always null and the QR click does
                // nothing. loadMoreBonuses captures state.page from this state, so a Ready value
                // mapped earlier still requests the page it was built with.
                BonusCardState.Ready(
                    bonusCardVm =
                        BonusCard(
                            number = state.bonusBalance.cards.firstOrNull()?.number ?: "",
                            balance =
                                state.bonusBalance.balance
                                    .toDoubleOrNull() ?: 0.0,
                            status = null,
                            lastBalanceUpdate = state.bonusBalance.balanceUpdated,
                            onPages = false,
                            onQrClick = {},
                            onClick = {
                                host.eventSink.tryEmit(LoyaltyScreenEvent.CardClick)
                            },
                        ),
                    upcomingBonuses =
                        listOfNotNull(
                            state.upcomingBonus?.charge?.let {
                                // The id gets a "_charge" suffix so that a charge and a burnout
                                // sharing one id still get distinct ids. The created date is
                                // formatted, or is "" when it is null. dateText stays empty, and
                                // the type follows the status mapping below. listOfNotNull drops
                                // an absent charge or burnout, so this list holds zero, one or two
                                // items.
                                TransactionState(
                                    id = it.id + "_charge",
                                    created = it.created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: "",
                                    title = it.name,
                                    description = it.description,
                                    amount = host.amountFormatter.formatAmount(it.amount),
                                    dateText = "",
                                    type = it.status.toTransactionType(),
                                )
                            },
                            state.upcomingBonus?.burnout?.let {
                                // A burnout is always typed Redemption, whatever its own status.
                                TransactionState(
                                    id = it.id + "_burnout",
                                    created = it.created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: "",
                                    title = it.name,
                                    description = it.description,
                                    amount = host.amountFormatter.formatAmount(it.amount),
                                    dateText = "",
                                    type = TransactionState.TransactionType.Redemption,
                                )
                            },
                        ).toPersistentList(),
                    bonusHistoryByDate =
                        state.bonuses
                            .map { bonus ->
                                val formatter = host.amountFormatter
                                // The current date is read once per bonus, so the header labels
                                // depend on the day the state is mapped.
                                val now = LocalDate.now()
                                val year = now.year
                                val month = now.month
                                val created = bonus.created
                                // The header label takes one of four cases, and its first
                                // character is titlecased. If a bonus has no created value, it is
                                // labelled with the current month and year.
                                val createdName =
                                    when {
                                        created == null -> now.format(formatter.monthYearFormatter)
                                        // A bonus created in the current month and year gets the
                                        // R.string.today label, even if it was created on an
                                        // earlier day of that month.
                                        created.year == year && created.month == month -> {
                                            formatter.getString(R.string.today)
                                        }

                                        // Other months of the current year show only the month.
                                        // Older bonuses fall through to month and year.
                                        created.year == year -> created.format(formatter.monthFormatter)
                                        else -> created.format(formatter.monthYearFormatter)
                                    }.replaceFirstChar { it.titlecaseChar() }
                                // The full formatted date goes into dateText, or "" when created
                                // is null.
                                val date = created?.toLocalDate()?.let { DateFormatting.formatDate(it) } ?: ""
                                // The header label is carried in created and then used as the
                                // groupBy key. groupBy keeps keys in the order they are first met.
                                // The result is each header followed by all of its transactions.
                                // If bonuses arrive out of month order, later items of a month are
                                // gathered under that month's first header.
                                TransactionState(
                                    id = bonus.id,
                                    created = createdName,
                                    title = bonus.name,
                                    description = bonus.description,
                                    amount = formatter.formatAmount(bonus.amount),
                                    dateText = date,
                                    type = bonus.status.toTransactionType(),
                                )
                            }.groupBy { transaction ->
                                transaction.created.replaceFirstChar { it.titlecaseChar() }
                            }.flatMap { (date, list) ->
                                sequenceOf(HistoryItem.Header(date)) +
                                    list.map { HistoryItem.TransactionItem(it) }
                            }.toPersistentList(),
                    onAboutLoyaltyClick = {
                        host.eventSink.tryEmit(
                            LoyaltyScreenEvent.OpenLink(state.loyaltySettings.aboutUrl),
                        )
                    },
                    onDetailedTermsClick = {
                        host.eventSink.tryEmit(
                            LoyaltyScreenEvent.OpenLink(state.loyaltySettings.conditionsUrl),
                        )
                    },
                    loadMoreBonuses = {
                        host.store.accept(
                            BonusStore.BonusIntent.LoadMoreBonuses(state.page),
                        )
                    },
                )
            }
        }

    /**
     * Burnt-out bonuses are shown as redemptions, the same as written-off ones; a status the
     * list has no icon for (Unknown) is shown as an accrual.
     */
    private fun BonusStatus.toTransactionType(): TransactionState.TransactionType =
        when (this) {
            is BonusStatus.Charge -> TransactionState.TransactionType.Accrual
            is BonusStatus.WriteOff -> TransactionState.TransactionType.Redemption
            is BonusStatus.Unknown -> TransactionState.TransactionType.Accrual
            is BonusStatus.Burnout -> TransactionState.TransactionType.Redemption
        }
}
