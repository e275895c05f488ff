/*
 * Holds providers for the StoreFactory, the CreateImportantDateTypeView and the
 * ImportantDateRepository used by CreateStoreFactoryProvider. The view type comes from the
 * presentation package, so the domain store factory is built with a presentation-layer object.
 */
package ru.dalvoza.syrinix.create.domain;

import syrinix.ImportantDateRepository;

import dagger.internal.Provider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.data.addresses.ServiceProvider;

import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeView;

public final class CreateDomainDependencies {
    public final Provider<StoreFactory> pickupPointState;
    /**
     * CreatePresentationDependencies also declares a provider of this view type.
     */
    public final Provider<CreateImportantDateTypeView> typeView;
    public final Provider<ImportantDateRepository> importantDateRepository;

    public CreateDomainDependencies(Provider pickupPointState, Provider typeView, Provider importantDateRepository) {
        this.pickupPointState = pickupPointState;
        this.typeView = typeView;
        this.importantDateRepository = importantDateRepository;
    }
}
