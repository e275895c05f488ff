/*
 * Supplies ChoosePresenterFactory with providers for the store-factory factory and for the
 * screen's ChooseImportantDateTypeResources.
 */
package ru.dalvoza.syrinix.choose.presentation;

import dagger.internal.Provider;

import ru.dalvoza.syrinix.choose.domain.ChooseImportantDateTypeStoreFactory;

public final class ChoosePresentationDependencies {
    public final Provider<ChooseImportantDateTypeStoreFactory.Factory> interactorFactory;
    public final Provider<ChooseImportantDateTypeResources> resources;

    /**
     * The raw providers are stored unchecked; a mismatch appears only when create() assigns the
     * get() result.
     */
    public ChoosePresentationDependencies(Provider interactorFactory, Provider resources) {
        this.interactorFactory = interactorFactory;
        this.resources = resources;
    }
}
