/*
 * Builds a CartViewModelImpl per call from freshly resolved deps plus the caller's InstanceKeeper.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class CatalogScreenFactory implements CartViewModelImpl.Factory {
    public final CatalogScreenDeps deps;

    public CatalogScreenFactory(CatalogScreenDeps catalogScreenDeps) {
        this.deps = catalogScreenDeps;
    }

    @Override
    public final CartViewModelImpl create(InstanceKeeper instanceKeeper) {
        // The argument order is domain, presenter, then analytics tracker, matching the view model
        // constructor rather than the field order.
        return new CartViewModelImpl(this.deps.domainProvider.get(), this.deps.presenterProvider.get(), this.deps.storeProvider.get(), instanceKeeper);
    }
}
