/*
 * Turns a BonusStore label into a flow of screen events; BonusLabelNoop becomes a flow that emits
 * one Start event.
 */
package ru.dalvoza.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.domain.BonusStore
import ru.dalvoza.presentation.LoyaltyViewModelHost.LoyaltyScreenEvent

fun BonusStore.BonusLabel.labelsFlow(): Flow<LoyaltyScreenEvent> =
    when (this) {
        BonusStore.BonusLabel.BonusLabelNoop -> listOf(LoyaltyScreenEvent.Start).asFlow()
    }
