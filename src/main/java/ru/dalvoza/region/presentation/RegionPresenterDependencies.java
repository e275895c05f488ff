/*
 * Holds the two providers the region selector view model factory reads: one for the domain store
 * factory creator and one for the shared Rx instance holder.
 */
package ru.dalvoza.region.presentation;

import dagger.internal.Provider;


import regioncomponent.RegionComponentImpl;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.region.domain.RegionSelectorStoreFactory;

public final class RegionPresenterDependencies {

    public final Provider<RegionSelectorStoreFactory.Factory> domainFactory;
    public final Provider<SharedInstanceHolder> rxProvider;

    public RegionPresenterDependencies(Provider domainFactory, RegionComponentImpl.SharedInstanceHolderProvider rxProvider) {
        this.domainFactory = domainFactory;
        this.rxProvider = rxProvider;
    }
}
