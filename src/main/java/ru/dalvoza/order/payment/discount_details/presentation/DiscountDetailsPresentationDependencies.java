/*
 * Holds the providers of the discount-details store provider and the Rx schedulers, which
 * DiscountDetailsPresenterFactory resolves each time it builds a view model.
 */
package ru.dalvoza.order.payment.discount_details.presentation;

import dagger.internal.Provider;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreFactory;

public final class DiscountDetailsPresentationDependencies {
    public final Provider<DiscountDetailsStoreFactory.StoreProvider> interactorFactory;
    public final Provider<RxSchedulers> rxSchedulers;

    /**
     * The raw providers are stored without type checks; a wrong type fails only when create()
     * assigns the result.
     */
    public DiscountDetailsPresentationDependencies(Provider interactorFactory, Provider rxSchedulers) {
        this.interactorFactory = interactorFactory;
        this.rxSchedulers = rxSchedulers;
    }
}
