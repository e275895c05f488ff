/*
 * Ignores the referral link description it receives and dispatches OnState with State.Ready built
 * from the CartItem given at construction, so the resulting state never depends on the link's
 * content.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.checkout.CartItem
import referral.ReferralLinkDescription
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.Message

internal class GenerateReferralLinkOnReady(
    private val checkProduct: CartItem,
    private val executor: ExecutorImpl
) : (ReferralLinkDescription) -> Unit {

    override fun invoke(p1: ReferralLinkDescription) {
        executor.dispatch(Message.OnState(QuickPurchaseStore.State.Ready(checkProduct)))
    }

}
