package ru.dalvoza.syrinix.choose.domain;

import choosedates.ChooseDatesComponent;

import syrinix.ImportantDateRepository;

import di.ValueProvider;

import injection.Provider;

import pickup.PickupPointState;

/**
 * Providers read by ChooseInteractorFactory. The pickup state and the date repository are resolved
 * only when create runs.
 */
public final class ChooseDependencies {
    public final ValueProvider<PickupPointState> pickupPointState;
    public final ValueProvider<ImportantDateRepository> syriNixRepository;

    public ChooseDependencies(Provider pickupPointState, ChooseDatesComponent.RepositoryProvider syriNixRepository) {
        this.pickupPointState = pickupPointState;
        this.syriNixRepository = syriNixRepository;
    }
}
