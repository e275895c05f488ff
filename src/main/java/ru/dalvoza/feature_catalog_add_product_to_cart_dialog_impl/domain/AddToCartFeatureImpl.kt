/*
 * Builds the add-to-cart dialog store for one product and delegates every Store member to an
 * MVIKotlin store from the given factory. The store starts in Initial(product), and its
 * bootstrapper dispatches Action.Init at start. ExecutorImpl handles actions, and Reducer applies
 * the results.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.catalog.Product

internal class AddToCartFeatureImpl(
    storeFactory: AddProductToCartDialogStore,
    product: Product,
) : AddToCartFeature,
    Store<AddToCartFeature.AddToCartIntent, AddToCartFeature.AddToCartState, AddToCartFeature.AddToCartLabel> by
storeFactory.storeFactory.create(
            name = "AddProductToCartDialogStore",
            initialState = AddToCartFeature.AddToCartState.Initial(product),
            bootstrapper = SimpleBootstrapper(AddProductToCartDialogStore.Action.Init),
            executorFactory = storeFactory::ExecutorImpl,
            reducer = AddProductToCartDialogStore.Reducer
        )
