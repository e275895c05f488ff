package ru.dalvoza.order.payment.changeaddress.presentation;

import di.ValueProvider;

import injection.DependencyResolver;
import injection.Provider;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStoreFactory;

/**
 * Providers for the change-address presenter. The schedulers are read here as well as in the
 * domain dependencies.
 */
public final class ChangeAddressPresentationDependencies {
    public final ValueProvider<ChangeAddressStoreFactory.Factory> storeFactoryCreator;
    public final ValueProvider<RxSchedulers> rxSchedulers;

    public ChangeAddressPresentationDependencies(DependencyResolver storeFactoryCreator, Provider rxSchedulers) {
        this.storeFactoryCreator = storeFactoryCreator;
        this.rxSchedulers = rxSchedulers;
    }
}
