/*
 * Runs the add-to-cart action, and the state must be ShouldAddToCart or the cast throws.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

internal suspend fun AddProductToCartDialogStore.ExecutorImpl.executeActionAddToCartStep(
    state: AddToCartFeature.AddToCartState,
) {
    executeAddToCart(state as AddToCartFeature.AddToCartState.ShouldAddToCart)
}
