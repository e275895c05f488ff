/*
 * Wraps a store creation as a function object: each invocation asks the view model's storeFactory
 * for a store built from the view model's source.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactoryCreate1

internal class CreateQuickPurchaseStore(
    private val viewModel: QuickPurchaseProductViewModelImpl,
) : () -> QuickPurchaseProductStoreFactoryCreate1 {
    /**
     * Nothing is cached, so every call runs storeFactory.create again.
     */
    override fun invoke(): QuickPurchaseProductStoreFactoryCreate1 = QuickPurchaseProductStoreFactoryCreate1(viewModel.storeFactory.create(source = viewModel.source))
}
