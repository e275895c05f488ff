/*
 * Turns a single quick-purchase store action into a flow of screen outputs, passing each action's
 * data through unchanged.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore

internal fun labels(action: QuickPurchaseStore.Action): Flow<QuickPurchaseOutput> {
    // The flow always holds exactly one output and then completes. Exit forwards action.action as
    // its result, and Share forwards the referral link description. The `when` must cover every
    // action type, so a new action type fails to compile until it is mapped here.
    return listOf<QuickPurchaseOutput>(
        when (action) {
            is QuickPurchaseStore.Action.Exit -> QuickPurchaseOutput.Exit(result = action.action)
            is QuickPurchaseStore.Action.Share -> QuickPurchaseOutput.Share(
                referralLinkDescription = action.referralLinkDescription,
            )
        },
    ).asFlow()
}
