package ru.dalvoza.review.domain;

import state.PickupPointState;

import appinfo.ApplicationInfo;

import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies;

public final class ReviewInteractorFactory implements ReviewStoreDeps.ReviewStoreFactoryProvider {

    public final AutocompleteDependencies dependencies;

    public ReviewInteractorFactory(AutocompleteDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ReviewStoreDeps create() {
        // Both values come from their providers on each create call and go into a new
        // ReviewStoreDeps; nothing is cached here.
        PickupPointState storeFactory = (PickupPointState) dependencies.pickupPointStateProvider.get();
        ApplicationInfo applicationInfo = (ApplicationInfo) dependencies.applicationInfoProvider.get();
        return new ReviewStoreDeps(storeFactory, applicationInfo);
    }
}
