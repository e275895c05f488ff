package ru.dalvoza.region.domain;

import inject.Provider;

import regiondomain.RegionDomainDependencies;

import state.PickupPointState;

public final class RegionInteractorFactory implements RegionSelectorStoreFactory.Factory {

    public final RegionDomainDependencies dependencies;

    public RegionInteractorFactory(RegionDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public RegionSelectorStoreFactory create(String selectedRegion) {
        // The provider is queried on every create call, so each store factory gets whatever
        // instance the provider hands out at that moment.
        PickupPointState storeFactory = (PickupPointState) ((Provider) dependencies.pickupPointStateProvider).get();
        return new RegionSelectorStoreFactory(storeFactory, selectedRegion);
    }
}
