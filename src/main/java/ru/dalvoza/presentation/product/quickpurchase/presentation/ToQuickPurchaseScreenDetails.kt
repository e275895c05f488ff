/*
 * Converts each store state into screen details. Store states map to UI states as follows: Initial
 * becomes Loading, Idle becomes Hidden, Error keeps its throwable, and Ready exposes the product.
 * User callbacks are bound as method references on the view model, so UI events route back into
 * it.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore

internal class ToQuickPurchaseScreenDetails(
    private val viewModel: QuickPurchaseProductViewModelImpl,
) : (QuickPurchaseStore.State) -> QuickPurchaseProductScreenDetails {
    /**
     * Only Ready carries product callbacks. Error's retry is bound to viewModel::onDismiss.
     * onDismissRequest is bound to onBackPressed for every state, including Hidden and Loading.
     */
    override fun invoke(state: QuickPurchaseStore.State): QuickPurchaseProductScreenDetails = QuickPurchaseProductScreenDetails(
            state = when (state) {
                is QuickPurchaseStore.State.Error -> QuickPurchaseProductState.Error(
                    err = state.err,
                    onRetryClick = viewModel::onDismiss,
                )
                is QuickPurchaseStore.State.Initial -> QuickPurchaseProductState.Loading
                is QuickPurchaseStore.State.Ready -> QuickPurchaseProductState.Ready(
                    productView = state.checkProduct,
                    onProduct = viewModel::onProduct,
                    addToCart = viewModel::addToCart,
                    onDismiss = viewModel::onDismiss,
                    onShare = viewModel::onShare,
                    onPickUp = viewModel::onPickUp,
                )
                is QuickPurchaseStore.State.Idle -> QuickPurchaseProductState.Hidden
            },
            onDismissRequest = viewModel::onBackPressed,
        )
}
