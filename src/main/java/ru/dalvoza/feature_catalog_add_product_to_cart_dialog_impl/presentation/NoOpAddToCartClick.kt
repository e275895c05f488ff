/*
 * Ignores add-to-cart taps while the dialog is still in its initial state.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object NoOpAddToCartClick : () -> Unit {
    override fun invoke() {
        // no action
    }
}
