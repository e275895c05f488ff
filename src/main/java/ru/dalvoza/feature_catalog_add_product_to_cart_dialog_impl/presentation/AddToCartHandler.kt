/*
 * Sends the AddToCart intent to the component's store each time it is invoked, so it can serve as
 * a plain click callback.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature

internal class AddToCartHandler(private val component: AddProductToCartDialogViewModelImpl) : () -> Unit {
    override fun invoke() {
        component.store.accept(AddToCartFeature.AddToCartIntent.AddToCart)
    }
}
