/*
 * Bundles the three providers that ProlongInteractorFactory needs: order data source, store
 * factory and prolong resources. The first two arrive through the constructor.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain;

import dagger.internal.Provider;

import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongPresenterProvider;
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongResources;
import ru.dalvoza.domain.order.OrderDataSource;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ProlongInteractorDependencies {
    public final javax.inject.Provider<OrderDataSource> orderProvider;
    public final javax.inject.Provider<StoreFactory> repositoryProvider;
    public final javax.inject.Provider<ProlongResources> presenterProvider;

    public ProlongInteractorDependencies(final Provider provider, Provider repository) {
        // This comes from the static holder rather than a parameter, so every instance shares one
        // resources provider, and each of its gets builds new ProlongResources.
        presenterProvider = ProlongPresenterProvider.ProlongPresenterHolder.instance;
        orderProvider = provider;
        repositoryProvider = repository;
    }
}
