/*
 * Connects the store's label flow to a BindLabelHandler inside an MVIKotlin bindings block, so
 * every label the store publishes is passed to that handler for the same component.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels

internal class BindBlock(private val component: AddProductToCartDialogViewModelImpl) : (BindingsBuilder) -> Unit {

    override fun invoke(bind: BindingsBuilder) {
        with(bind) {
            component.store.labels bindTo BindLabelHandler(component)
        }
    }
}
