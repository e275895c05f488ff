package ru.dalvoza.shops.dialogs.info.presentation;

import di.DependencyResolver;

import infocomponent.ShopInfoComponentImpl;

import inject.Provider;

import ru.dalvoza.core.rx.SharedInstanceHolder;

import ru.dalvoza.shops.dialogs.info.domain.ShopInfoStoreFactory;

/**
 * Stores providers only; ShopInfoViewModelFactory resolves the domain factory and shared holder
 * when a view model is created.
 */
public final class ShopInfoPresenterDependencies {

    public final Provider<ShopInfoStoreFactory.Factory> domainFactory;
    public final Provider<SharedInstanceHolder> rxProvider;

    public ShopInfoPresenterDependencies(DependencyResolver domainFactory, ShopInfoComponentImpl.SharedInstanceHolderProvider rxProvider) {
        this.domainFactory = domainFactory;
        this.rxProvider = rxProvider;
    }
}
