package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import L8.d_2;
import L8.g_2;

import app.buildvars.BuildConfig;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartDialogStore;

public final class AddToCartDialogDependencies {
    public final d9.a_2<AddToCartDialogStore.StoreHolder> interactorProvider;
    public final d9.a_2<SharedInstanceHolder> rxProvider;

    public final d9.a_2<BuildConfig> resourcesProvider;

    /**
     * interactorProvider is a d_2, while the other two are g_2. All three are stored unchanged and
     * resolved on each get().
     */
    public AddToCartDialogDependencies(d_2 interactorProvider, g_2 rxProvider, g_2 resourcesProvider){
        this.interactorProvider = interactorProvider;
        this.rxProvider = rxProvider;
        this.resourcesProvider = resourcesProvider;
    }
}
