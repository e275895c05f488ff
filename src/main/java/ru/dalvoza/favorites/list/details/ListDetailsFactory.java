/*
 * Collects eight providers for a favorites list details screen: schedulers, an empty observable,
 * list sections, counted and completable delay use cases, a favorites check, a favorite-product
 * removal and a third completable delay. The constructor assigns each argument to the field with
 * the same name and calls nothing. Every dependency is therefore resolved lazily, by the code that
 * later calls get() on these fields.
 */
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

import dagger.internal.Provider;

public final class ListDetailsFactory {
    /**
     * Supplied by an AuthComponent.FavoritesModule, which must therefore be assignable to
     * javax.inject.Provider.
     */
    public final javax.inject.Provider<RxSchedulers> rxProvider;

    public final javax.inject.Provider<EmptyObservableUseCase> stateProvider;

    public final javax.inject.Provider<ListSectionsUseCase> itemsProvider;
    public final javax.inject.Provider<CountedDelayUseCase> removeProvider;
    public final javax.inject.Provider<CompletableDelayTwoUseCase> addProvider;

    public final javax.inject.Provider<CheckIfProductsFavorites> catalogProvider;

    public final javax.inject.Provider<RemoveFavoriteProduct> productProvider;

    public final javax.inject.Provider<CompletableDelayThreeUseCase> actionProvider;

    /**
     * The Provider arguments are raw, so passing two of them in the wrong order compiles. The mix-up
     * only fails, with ClassCastException, where a get() result is used as the field's declared
     * type.
     */
    public ListDetailsFactory(AuthComponent.FavoritesModule rxProvider, Provider stateProvider, Provider itemsProvider, Provider removeProvider, Provider addProvider, Provider catalogProvider, Provider productProvider, CompletableDelayThreeUseCaseFactory actionProvider){
        this.rxProvider = rxProvider;
        this.stateProvider = stateProvider;
        this.itemsProvider = itemsProvider;
        this.removeProvider = removeProvider;
        this.addProvider = addProvider;
        this.catalogProvider = catalogProvider;
        this.productProvider = productProvider;
        // The last slot takes a CompletableDelayThreeUseCaseFactory directly rather than a
        // Provider argument and stores it as the provider itself.
        this.actionProvider = actionProvider;
    }
}
