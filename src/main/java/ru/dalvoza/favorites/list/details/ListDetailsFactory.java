package ru.dalvoza.favorites.list.details;

import catalog.CompletableDelayThreeUseCase;
import catalog.CompletableDelayThreeUseCaseFactory;
import catalog.CompletableDelayTwoUseCase;
import catalog.CountedDelayUseCase;
import catalog.EmptyObservableUseCase;
import catalog.ListSectionsUseCase;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.AuthComponent;
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites;
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct;

import L8.g_2;

/**
 * Holds providers only. Nothing is fetched here; each dependency is obtained later through its
 * provider's get().
 */
public final class ListDetailsFactory {
    public final d9.a_2<RxSchedulers> rxProvider;

    public final d9.a_2<EmptyObservableUseCase> stateProvider;

    public final d9.a_2<ListSectionsUseCase> itemsProvider;
    public final d9.a_2<CountedDelayUseCase> removeProvider;
    public final d9.a_2<CompletableDelayTwoUseCase> addProvider;

    public final d9.a_2<CheckIfProductsFavorites> catalogProvider;

    public final d9.a_2<RemoveFavoriteProduct> productProvider;

    public final d9.a_2<CompletableDelayThreeUseCase> actionProvider;

    /**
     * The g_2 arguments are raw, so passing two of them in the wrong order compiles. The mix-up
     * only fails, with ClassCastException, where a get() result is used as the field's declared
     * type.
     */
    public ListDetailsFactory(AuthComponent.RxSchedulersProvider rxProvider, g_2 stateProvider, g_2 itemsProvider, g_2 removeProvider, g_2 addProvider, g_2 catalogProvider, g_2 productProvider, CompletableDelayThreeUseCaseFactory actionProvider){
        this.rxProvider = rxProvider;
        this.stateProvider = stateProvider;
        this.itemsProvider = itemsProvider;
        this.removeProvider = removeProvider;
        this.addProvider = addProvider;
        this.catalogProvider = catalogProvider;
        this.productProvider = productProvider;
        this.actionProvider = actionProvider;
    }
}
