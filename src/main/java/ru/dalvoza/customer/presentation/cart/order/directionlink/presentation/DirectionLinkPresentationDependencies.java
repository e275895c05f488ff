/*
 * Holds the provider of DirectionLinkStoreFactory.Factory, filled from a Dagger InstanceFactory,
 * which returns the instance it wraps.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkStoreFactory;

public final class DirectionLinkPresentationDependencies {
    public final Provider<DirectionLinkStoreFactory.Factory> storeFactory;

    public DirectionLinkPresentationDependencies(InstanceFactory storeFactory) {
        this.storeFactory = storeFactory;
    }
}
