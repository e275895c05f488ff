/*
 * Publishes the received referral link description as a Share action, the store's label type,
 * rather than dispatching a message, so the reducer is not involved.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import referral.ReferralLinkDescription
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl

internal class GenerateReferralLinkOnDescription(
    private val executor: ExecutorImpl
) : (ReferralLinkDescription) -> Unit {

    override fun invoke(p1: ReferralLinkDescription) {
        executor.publish(QuickPurchaseStore.Action.Share(p1))
    }

}
