/*
 * Holds the schedulers and store-factory providers read by CatalogGroupsPresenterFactory.
 */
package ru.dalvoza.presentation.catalog.groups.presentation;

import javax.inject.Provider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory;

public final class CatalogGroupsPresenterDeps {
    public final Provider<CatalogGroupsStoreFactory.StoreFactoryProvider> domainProvider;
    public final Provider<RxSchedulers> rxProvider;

    /**
     * Unlike the sibling deps classes, schedulers come first here. Raw types let swapped arguments
     * compile.
     */
    public CatalogGroupsPresenterDeps(Provider rxSchedulersProvider, Provider dependencyResolver) {
        this.rxProvider = rxSchedulersProvider;
        this.domainProvider = dependencyResolver;
    }
}
