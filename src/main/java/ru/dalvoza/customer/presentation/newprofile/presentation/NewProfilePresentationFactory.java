/*
 * Creates a NewProfileViewModelImpl for a component host by passing it the store creator and
 * SharedInstanceHolder resolved from its dependencies.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation;

import app.component.DefaultComponentHost;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileStoreFactory;

public final class NewProfilePresentationFactory implements NewProfileViewModelImpl.Factory {
    public final NewProfilePresentationDependencies dependencies;

    public NewProfilePresentationFactory(NewProfilePresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final NewProfileViewModelImpl create(DefaultComponentHost componentContext) {
        // Both providers are queried on every create call; the view model receives the
        // StoreCreator itself, not a built NewProfileStoreFactory.
        NewProfileStoreFactory.StoreCreator storeCreator = dependencies.storeCreator.get();
        SharedInstanceHolder sharedInstanceHolder = dependencies.sharedInstanceHolder.get();
        return new NewProfileViewModelImpl(
                storeCreator,
                sharedInstanceHolder,
                componentContext
        );
    }
}
