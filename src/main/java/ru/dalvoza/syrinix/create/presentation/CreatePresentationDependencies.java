/*
 * Holds the providers for the create-screen store-factory factory and for the
 * CreateImportantDateTypeView, which CreatePresenterFactory reads whenever it builds a view model.
 */
package ru.dalvoza.syrinix.create.presentation;

import dagger.internal.Provider;

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStoreFactory;

public final class CreatePresentationDependencies {
    public final Provider<CreateImportantDateTypeStoreFactory.Factory> storeFactory;
    public final Provider<CreateImportantDateTypeView> typeView;

    /**
     * The raw providers are stored unchecked; a wrong binding fails at create().
     */
    public CreatePresentationDependencies(Provider storeFactory, Provider typeView) {
        this.storeFactory = storeFactory;
        this.typeView = typeView;
    }
}
