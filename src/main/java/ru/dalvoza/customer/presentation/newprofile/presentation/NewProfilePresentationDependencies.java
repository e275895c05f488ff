/*
 * Holds the store creator and SharedInstanceHolder providers that NewProfilePresentationFactory
 * reads for each view model.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileStoreFactory;

public final class NewProfilePresentationDependencies {
    public final Provider<NewProfileStoreFactory.StoreCreator> storeCreator;
    public final Provider<SharedInstanceHolder> sharedInstanceHolder;

    /**
     * storeCreator arrives as a raw dagger.internal.Factory and sharedInstanceHolder as a raw
     * dagger.internal.Provider; both are assigned to typed Provider fields with no compile-time
     * check of what they supply.
     */
    public NewProfilePresentationDependencies(
            dagger.internal.Factory storeCreator,
            dagger.internal.Provider sharedInstanceHolder
    ) {
        this.storeCreator = storeCreator;
        this.sharedInstanceHolder = sharedInstanceHolder;
    }
}
