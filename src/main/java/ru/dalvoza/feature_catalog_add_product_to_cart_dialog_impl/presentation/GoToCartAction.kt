/*
 * Emits the GoToCart output without suspending; the success screen uses it for its go-to-cart
 * button.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal class GoToCartAction(private val component: AddProductToCartDialogViewModelImpl) : () -> Unit {
    override fun invoke() {
        component.events.tryEmit(Component.Output.GoToCart)
    }
}
