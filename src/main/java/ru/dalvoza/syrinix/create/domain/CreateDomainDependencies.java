package ru.dalvoza.syrinix.create.domain;

import createdates.CreateDatesComponent;

import syrinix.ImportantDateRepository;

import di.ValueProvider;

import injection.Provider;

import pickup.PickupPointState;

import ru.dalvoza.data.addresses.ServiceProvider;

import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeView;

/**
 * The domain store factory also takes a presentation type view. CreatePresentationDependencies
 * exposes the same type, for the view model.
 */
public final class CreateDomainDependencies {
    public final ValueProvider<PickupPointState> pickupPointState;
    public final ValueProvider<CreateImportantDateTypeView> typeView;
    public final ValueProvider<ImportantDateRepository> syriNixRepository;

    public CreateDomainDependencies(Provider pickupPointState, ServiceProvider typeView, CreateDatesComponent.RepositoryProvider syriNixRepository) {
        this.pickupPointState = pickupPointState;
        this.typeView = typeView;
        this.syriNixRepository = syriNixRepository;
    }
}
