package ru.dalvoza.syrinix.choose.presentation;

import di.ValueProvider;

import injection.DependencyResolver;

import resources.ChooseResourcesProvider;

import ru.dalvoza.syrinix.choose.domain.ChooseImportantDateTypeStoreFactory;

/**
 * Providers for the choose-type presenter factory: the domain store factory and the screen
 * resources, both read lazily.
 */
public final class ChoosePresentationDependencies {
    public final ValueProvider<ChooseImportantDateTypeStoreFactory.Factory> interactorFactory;
    public final ValueProvider<ChooseImportantDateTypeResources> resources;

    public ChoosePresentationDependencies(DependencyResolver interactorFactory, ChooseResourcesProvider resources) {
        this.interactorFactory = interactorFactory;
        this.resources = resources;
    }
}
