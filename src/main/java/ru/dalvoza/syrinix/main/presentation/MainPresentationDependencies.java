package ru.dalvoza.syrinix.main.presentation;

import di.ValueProvider;

import injection.DependencyResolver;
import injection.Provider;

import ru.dalvoza.syrinix.main.domain.SyriNixListStoreFactory;

/**
 * Providers for the list presenter factory: the domain store factory and the list module.
 */
public final class MainPresentationDependencies {
    public final ValueProvider<SyriNixListStoreFactory.Factory> syriNixInteractor;
    public final ValueProvider<SyriNixListModule> listModule;

    public MainPresentationDependencies(DependencyResolver syriNixInteractor, Provider listModule) {
        this.syriNixInteractor = syriNixInteractor;
        this.listModule = listModule;
    }
}
