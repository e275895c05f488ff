/*
 * Creates a new CatalogGroupsStoreFactory on each getStoreFactory call from resolved deps. It also
 * builds a fresh ToggleFlagUseCase from the AuthStateChecker's auth data source.
 */
package ru.dalvoza.presentation.catalog.groups.domain;

import ru.dalvoza.domain.auth.ToggleFlagUseCase;

public final class CatalogGroupsProvider implements CatalogGroupsStoreFactory.StoreFactoryProvider {
    public final CatalogGroupsDeps deps;

    public CatalogGroupsProvider(CatalogGroupsDeps catalogGroupsDeps) {
        this.deps = catalogGroupsDeps;
    }

    @Override
    public final CatalogGroupsStoreFactory getStoreFactory() {
        CatalogGroupsDeps catalogGroupsDeps = this.deps;
        // The AuthStateChecker is resolved and its getAuthDataSource is read on every call. If its
        // provider returns null, this throws NullPointerException before the store factory is
        // built.
        CatalogGroupsStoreFactory catalogGroupsStoreFactory = new CatalogGroupsStoreFactory(catalogGroupsDeps.domainProvider.get(), catalogGroupsDeps.rxProvider.get(), new ToggleFlagUseCase(catalogGroupsDeps.authProvider.get().getAuthDataSource()), catalogGroupsDeps.storeProvider.get(), catalogGroupsDeps.sellerProvider.get(), catalogGroupsDeps.catalogProvider.get(), catalogGroupsDeps.authStoreProvider.get());
        return catalogGroupsStoreFactory;
    }
}
