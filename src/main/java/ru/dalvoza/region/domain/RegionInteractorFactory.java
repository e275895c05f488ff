/*
 * Turns a selected region string into a new RegionSelectorStoreFactory and pairs it with a
 * StoreFactory taken from the shared domain dependencies.
 */
package ru.dalvoza.region.domain;

import dagger.internal.Provider;

import regiondomain.RegionDomainDependencies;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class RegionInteractorFactory implements RegionSelectorStoreFactory.Factory {

    public final RegionDomainDependencies dependencies;

    public RegionInteractorFactory(RegionDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public RegionSelectorStoreFactory create(String selectedRegion) {
        // The StoreFactory is read on each create call and is not held in a field, so the provider
        // decides whether instances are reused.
        StoreFactory storeFactory = (StoreFactory) ((Provider) dependencies.pickupPointStateProvider).get();
        return new RegionSelectorStoreFactory(storeFactory, selectedRegion);
    }
}
