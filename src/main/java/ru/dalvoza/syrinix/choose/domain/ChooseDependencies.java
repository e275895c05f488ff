/*
 * Holds the StoreFactory and ImportantDateRepository providers that ChooseInteractorFactory
 * resolves when it builds a ChooseImportantDateTypeStoreFactory.
 */
package ru.dalvoza.syrinix.choose.domain;

import syrinix.ImportantDateRepository;

import dagger.internal.Provider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ChooseDependencies {
    public final Provider<StoreFactory> pickupPointState;
    public final Provider<ImportantDateRepository> importantDateRepository;

    /**
     * The raw providers are stored unchecked; a wrong type fails only inside create().
     */
    public ChooseDependencies(Provider pickupPointState, Provider importantDateRepository) {
        this.pickupPointState = pickupPointState;
        this.importantDateRepository = importantDateRepository;
    }
}
