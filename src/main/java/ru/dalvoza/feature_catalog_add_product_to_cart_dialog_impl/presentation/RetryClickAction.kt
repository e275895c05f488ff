/*
 * Sends the Retry intent to the store. The error screen gets it as its retry callback.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartFeature

internal class RetryClickAction(private val component: AddProductToCartDialogViewModelImpl) : () -> Unit {
    override fun invoke() {
        component.store.accept(AddToCartFeature.AddToCartIntent.Retry)
    }
}
