package ru.dalvoza.order.payment.discount_details.presentation;

import di.ValueProvider;

import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsComponent;

import injection.DependencyResolver;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreFactory;

/**
 * Providers for the discount-details presenter: the domain store factory and the Rx schedulers,
 * both read lazily.
 */
public final class DiscountDetailsPresentationDependencies {
    public final ValueProvider<DiscountDetailsStoreFactory.Factory> interactorFactory;
    public final ValueProvider<RxSchedulers> rxSchedulers;

    public DiscountDetailsPresentationDependencies(DependencyResolver interactorFactory, DiscountDetailsComponent.RxSchedulersProvider rxSchedulers) {
        this.interactorFactory = interactorFactory;
        this.rxSchedulers = rxSchedulers;
    }
}
