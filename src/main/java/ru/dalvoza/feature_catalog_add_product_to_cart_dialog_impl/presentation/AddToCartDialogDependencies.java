package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.buildvars.BuildConfig;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore;

public final class AddToCartDialogDependencies {
    public final javax.inject.Provider<AddProductToCartDialogStore.StoreHolder> interactorProvider;
    public final javax.inject.Provider<SharedInstanceHolder> rxProvider;

    public final javax.inject.Provider<BuildConfig> resourcesProvider;

    /**
     * interactorProvider is a InstanceFactory, while the other two are Provider. All three are stored unchanged and
     * resolved on each get().
     */
    public AddToCartDialogDependencies(InstanceFactory interactorProvider, Provider rxProvider, Provider resourcesProvider){
        this.interactorProvider = interactorProvider;
        this.rxProvider = rxProvider;
        this.resourcesProvider = resourcesProvider;
    }
}
