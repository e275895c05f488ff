package ru.dalvoza.syrinix.main.presentation;

import dagger.internal.Provider;

import ru.dalvoza.syrinix.main.domain.SyriNixListStoreFactory;

/**
 * Providers for the list presenter factory: the domain store factory and the list module.
 */
public final class MainPresentationDependencies {
    public final Provider<SyriNixListStoreFactory.Factory> syriNixInteractor;
    public final Provider<SyriNixListModule> listModule;

    public MainPresentationDependencies(Provider syriNixInteractor, Provider listModule) {
        this.syriNixInteractor = syriNixInteractor;
        this.listModule = listModule;
    }
}
