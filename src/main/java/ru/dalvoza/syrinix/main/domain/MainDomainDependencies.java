/*
 * Holds the providers for the StoreFactory, the ImportantDateListModule and the
 * ImportantDateRepository, which MainInteractorFactory resolves to build an
 * ImportantDateListStoreFactory.
 */
package ru.dalvoza.syrinix.main.domain;

import syrinix.ImportantDateRepository;

import dagger.internal.Provider;

import maindates.MainDatesComponent;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.data.profile.ProfileProvider;

import ru.dalvoza.syrinix.main.presentation.ImportantDateListModule;

public final class MainDomainDependencies {
    public final Provider<StoreFactory> pickupPointState;
    public final Provider<ImportantDateListModule> listModule;
    public final Provider<ImportantDateRepository> importantDateRepository;

    /**
     * The repository arrives as a MainDatesComponent.RepositoryProvider and is stored as a
     * provider of ImportantDateRepository, so that type must implement Provider; the other two
     * parameters are raw and unchecked.
     */
    public MainDomainDependencies(Provider pickupPointState, Provider listModule, MainDatesComponent.RepositoryProvider importantDateRepository) {
        this.pickupPointState = pickupPointState;
        this.listModule = listModule;
        this.importantDateRepository = importantDateRepository;
    }
}
