/*
 * Builds a CatalogGroupsViewModelImpl per call from freshly resolved schedulers and store-factory
 * provider, plus the caller's InstanceKeeper.
 */
package ru.dalvoza.presentation.catalog.groups.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class CatalogGroupsPresenterFactory implements CatalogGroupsViewModelImpl.CatalogGroupsViewModelFactory {
    public final CatalogGroupsPresenterDeps deps;

    public CatalogGroupsPresenterFactory(CatalogGroupsPresenterDeps catalogGroupsPresenterDeps) {
        this.deps = catalogGroupsPresenterDeps;
    }

    @Override
    public final CatalogGroupsViewModelImpl create(InstanceKeeper instanceKeeper) {
        // Schedulers are passed before the domain provider, matching the view model constructor.
        return new CatalogGroupsViewModelImpl(this.deps.rxProvider.get(), this.deps.domainProvider.get(), instanceKeeper);
    }
}
