/*
 * Receives a Disposable, ignores it, and dispatches Message.Dismiss to the executor;
 * GenerateReferralLinkOnConfirm and PickUpOnConfirm have the same body.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.Message

internal class ExecuteIntentOnConfirm(
    private val executor: ExecutorImpl
) : (Disposable) -> Unit {

    override fun invoke(p1: Disposable) {
        executor.dispatch(Message.Dismiss)
    }

}
