package ru.dalvoza.presentation;

import analytics.di.ContextProviderFactory;
import factory.DependencyResolver;
import provider.Provider;
import ru.dalvoza.domain.LoyaltyStoreDeps;

/**
 * Stores the loyalty store provider and the AmountFormatter provider; LimitsFactory reads both on
 * every create call.
 */
public final class LimitsDeps {
    public final Provider<LoyaltyStoreDeps.LoyaltyStoreDepsProvider> domainProvider;
    public final Provider<AmountFormatter> presenterProvider;

    public LimitsDeps(DependencyResolver dependencyResolver, ContextProviderFactory contextProviderFactory) {
        this.domainProvider = dependencyResolver;
        this.presenterProvider = contextProviderFactory;
    }
}
