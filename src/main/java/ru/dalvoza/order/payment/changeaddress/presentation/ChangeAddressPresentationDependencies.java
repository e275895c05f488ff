/*
 * Holds the providers for the store-factory creator and the schedulers, which
 * ChangeAddressPresenterFactory resolves on every create call to build a
 * ChangeAddressViewModelImpl.
 */
package ru.dalvoza.order.payment.changeaddress.presentation;

import dagger.internal.Provider;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStoreFactory;

public final class ChangeAddressPresentationDependencies {
    public final Provider<ChangeAddressStoreFactory.StoreFactoryCreator> storeFactoryCreator;
    public final Provider<RxSchedulers> rxSchedulers;

    /**
     * The raw Provider arguments are stored without type checks; a mismatch surfaces as a
     * ClassCastException inside create().
     */
    public ChangeAddressPresentationDependencies(Provider storeFactoryCreator, Provider rxSchedulers) {
        this.storeFactoryCreator = storeFactoryCreator;
        this.rxSchedulers = rxSchedulers;
    }
}
