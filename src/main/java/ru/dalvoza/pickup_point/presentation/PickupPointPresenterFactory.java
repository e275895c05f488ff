/*
 * Creates one PickupPointPresenterImpl per call and passes the caller's InstanceKeeper through
 * unchanged. The store provider and schedulers are resolved from the held deps at that moment.
 */
package ru.dalvoza.pickup_point.presentation;

import lifecycle.InstanceKeeper;

public final class PickupPointPresenterFactory implements PickupPointPresenterImpl.PickupPointPresenter {
    public final PickupPointPresenterDeps deps;

    public PickupPointPresenterFactory(PickupPointPresenterDeps pickupPointPresenterDeps) {
        this.deps = pickupPointPresenterDeps;
    }

    @Override
    public final PickupPointPresenterImpl create(InstanceKeeper instanceKeeper) {
        // Each get is evaluated left to right, so a failing provider stops creation before the
        // later ones run.
        return new PickupPointPresenterImpl(this.deps.useCaseProvider.get(), this.deps.rxProvider.get(), instanceKeeper);
    }
}
