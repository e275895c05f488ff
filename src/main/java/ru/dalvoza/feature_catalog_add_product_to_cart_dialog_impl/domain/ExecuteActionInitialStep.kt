/*
 * Runs the initial-state step, and the state must be Initial or the cast throws.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

internal suspend fun AddProductToCartDialogStore.ExecutorImpl.executeActionInitialStep(
    state: AddToCartFeature.AddToCartState,
) {
    executeInitialStateStep(state as AddToCartFeature.AddToCartState.Initial)
}
