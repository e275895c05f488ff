package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain;

import L8.g_2;

import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongPresenterProvider;
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongResources;
import ru.dalvoza.domain.order.OrderDataSource;

import t3.f_2;

public final class ProlongInteractorDependencies {
    public final d9.a_2<OrderDataSource> orderProvider;
    public final d9.a_2<f_2> repositoryProvider;
    public final d9.a_2<ProlongResources> presenterProvider;

    public ProlongInteractorDependencies(final g_2 provider, g_2 repository) {
        // This ignores the constructor arguments and always uses the shared holder instance, which
        // builds a new ProlongResources on each get.
        presenterProvider = ProlongPresenterProvider.ProlongPresenterHolder.instance;
        orderProvider = provider;
        repositoryProvider = repository;
    }
}
