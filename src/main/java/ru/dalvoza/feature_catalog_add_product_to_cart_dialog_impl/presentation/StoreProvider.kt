/*
 * Builds the dialog's store in two steps: it calls create() on the component's store factory, then
 * calls create on that result with the component's product.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature

internal class StoreProvider(private val component: AddProductToCartDialogViewModelImpl) :
    () -> AddToCartFeature {
    override fun invoke(): AddToCartFeature {
        return component.storeFactory.create().create(
            product = component.product,
        )
    }
}
