package ru.dalvoza.syrinix.create.presentation;

import di.ValueProvider;

import injection.DependencyResolver;
import injection.Provider;

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStoreFactory;

/**
 * Providers for the create-type presenter factory: the domain store factory and the type view.
 */
public final class CreatePresentationDependencies {
    public final ValueProvider<CreateImportantDateTypeStoreFactory.Factory> storeFactory;
    public final ValueProvider<CreateImportantDateTypeView> typeView;

    public CreatePresentationDependencies(DependencyResolver storeFactory, Provider typeView) {
        this.storeFactory = storeFactory;
        this.typeView = typeView;
    }
}
