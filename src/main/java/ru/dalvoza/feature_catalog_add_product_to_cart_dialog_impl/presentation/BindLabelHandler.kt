/*
 * Turns only the Exit label into the component's Exit output and ignores any other label. It can
 * suspend on emit because labels are delivered inside a coroutine binding.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature

internal class BindLabelHandler(private val component: AddProductToCartDialogViewModelImpl) :
    suspend (AddToCartFeature.AddToCartLabel) -> Unit {
    override suspend fun invoke(label: AddToCartFeature.AddToCartLabel) {
        if (label == AddToCartFeature.AddToCartLabel.Exit) {
            component.events.emit(Component.Output.Exit)
        }
    }
}
