/*
 * Forwards the tapped size to the store as a ChangeSize intent and passes the string through
 * unchanged.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature

internal class SizeChangeHandler(private val component: AddProductToCartDialogViewModelImpl) : (String) -> Unit {
    override fun invoke(size: String) {
        component.store.accept(AddToCartFeature.AddToCartIntent.ChangeSize(newSize = size))
    }
}
