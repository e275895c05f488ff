/*
 * Emits the Exit output, using tryEmit because this callback is not a suspend function.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal class ExitAction(private val component: AddProductToCartDialogViewModelImpl) : () -> Unit {
    override fun invoke() {
        component.events.tryEmit(Component.Output.Exit)
    }
}
