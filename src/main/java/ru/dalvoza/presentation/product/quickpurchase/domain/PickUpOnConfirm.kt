package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.disposables.Disposable as b_2
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.ExecutorImpl
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory.Message

internal class PickUpOnConfirm(
    private val executor: ExecutorImpl
) : (b_2) -> Unit {

    /**
     * The argument is ignored; confirming only dispatches Dismiss.
     */
    override fun invoke(p1: b_2) {
        executor.dispatch(Message.Dismiss)
    }

}
