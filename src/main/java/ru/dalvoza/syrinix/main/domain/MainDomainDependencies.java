package ru.dalvoza.syrinix.main.domain;

import syrinix.ImportantDateRepository;

import di.ValueProvider;

import injection.Provider;

import maindates.MainDatesComponent;

import pickup.PickupPointState;

import ru.dalvoza.data.profile.ProfileProvider;

import ru.dalvoza.syrinix.main.presentation.SyriNixListModule;

/**
 * Providers for the important-dates list store factory. The list module is a presentation type
 * that the domain layer also uses.
 */
public final class MainDomainDependencies {
    public final ValueProvider<PickupPointState> pickupPointState;
    public final ValueProvider<SyriNixListModule> listModule;
    public final ValueProvider<ImportantDateRepository> syriNixRepository;

    public MainDomainDependencies(Provider pickupPointState, ProfileProvider listModule, MainDatesComponent.RepositoryProvider syriNixRepository) {
        this.pickupPointState = pickupPointState;
        this.listModule = listModule;
        this.syriNixRepository = syriNixRepository;
    }
}
