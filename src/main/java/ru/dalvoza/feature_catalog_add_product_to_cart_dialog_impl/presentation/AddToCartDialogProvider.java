/*
 * Creates an AddProductToCartDialogViewModelImpl per call. It resolves the store holder,
 * SharedInstanceHolder and BuildConfig providers each time and passes them with the caller's host,
 * product and float sizeLabel.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import app.buildvars.BuildConfig;
import app.component.DefaultComponentHost;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.catalog.Product;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore;

public final class AddToCartDialogProvider implements AddProductToCartDialogViewModelImpl.Factory {
    public final AddToCartDialogDependencies dependencies;

    public AddToCartDialogProvider(AddToCartDialogDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AddProductToCartDialogViewModelImpl create(DefaultComponentHost componentHost, Product product, float sizeLabel) {
        // The AddToCartDialogDependencies constructor only accepts an InstanceFactory here, so
        // this get() returns the single StoreHolder that factory was built with.
        AddProductToCartDialogStore.StoreHolder interactor = dependencies.interactorProvider.get();
        SharedInstanceHolder rx = dependencies.rxProvider.get();
        BuildConfig resources = dependencies.resourcesProvider.get();
        return new AddProductToCartDialogViewModelImpl(interactor, rx, resources, componentHost, product, sizeLabel);
    }
}
