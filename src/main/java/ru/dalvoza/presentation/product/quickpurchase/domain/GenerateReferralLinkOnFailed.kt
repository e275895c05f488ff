/*
 * Wraps any Throwable it receives in Message.Failed and dispatches it to the executor; the body
 * matches the other two failure callbacks in this package.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.Message

internal class GenerateReferralLinkOnFailed(
    private val executor: ExecutorImpl
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        executor.dispatch(Message.Failed(p1))
    }

}
