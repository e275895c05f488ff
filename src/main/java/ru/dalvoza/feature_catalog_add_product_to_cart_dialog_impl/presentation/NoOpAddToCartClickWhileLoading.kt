/*
 * Ignores add-to-cart taps while an add-to-cart request is already running.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object NoOpAddToCartClickWhileLoading : () -> Unit {
    override fun invoke() {
        // no action
    }
}
