/*
 * Holds the two providers that the presenter factory resolves on each create call. The constructor
 * stores them without calling get, so nothing is resolved until a presenter is built.
 */
package ru.dalvoza.pickup_point.presentation;

import pickup.di.PickupPointComponent;
import javax.inject.Provider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.pickup_point.domain.PickupPointStoreFactory;

public final class PickupPointPresenterDeps {
    public final Provider<RxSchedulers> rxProvider;
    public final Provider<PickupPointStoreFactory.StoreProvider> useCaseProvider;

    public PickupPointPresenterDeps(Provider dependencyResolver, PickupPointComponent.RxSchedulerProvider rxSchedulerProvider) {
        this.useCaseProvider = dependencyResolver;
        // The RxSchedulerProvider must also implement Provider, or this cast throws
        // ClassCastException when the deps object is constructed.
        this.rxProvider = (Provider) rxSchedulerProvider;
    }
}
