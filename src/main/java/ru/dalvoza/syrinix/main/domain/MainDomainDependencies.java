package ru.dalvoza.syrinix.main.domain;

import syrinix.ImportantDateRepository;

import dagger.internal.Provider;

import maindates.MainDatesComponent;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.data.profile.ProfileProvider;

import ru.dalvoza.syrinix.main.presentation.SyriNixListModule;

/**
 * Providers for the important-dates list store factory. The list module is a presentation type
 * that the domain layer also uses.
 */
public final class MainDomainDependencies {
    public final Provider<StoreFactory> pickupPointState;
    public final Provider<SyriNixListModule> listModule;
    public final Provider<ImportantDateRepository> syriNixRepository;

    public MainDomainDependencies(Provider pickupPointState, Provider listModule, MainDatesComponent.RepositoryProvider syriNixRepository) {
        this.pickupPointState = pickupPointState;
        this.listModule = listModule;
        this.syriNixRepository = syriNixRepository;
    }
}
