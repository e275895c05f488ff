/*
 * Ignores size taps; the initial screen uses it before any size can be chosen.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object NoOpSizeHandler : (String) -> Unit {
    override fun invoke(p1: String) {
        // no action
    }
}
