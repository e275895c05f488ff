/*
 * Holds the store-deps provider and the AmountFormatter provider that LimitsFactory resolves when
 * it creates a LoyaltyViewModelHost.
 */
package ru.dalvoza.presentation;

import analytics.di.ContextProviderFactory;
import javax.inject.Provider;
import ru.dalvoza.domain.LoyaltyStoreFactory;

public final class LimitsDeps {
    public final Provider<LoyaltyStoreFactory.LoyaltyStoreDepsProvider> domainProvider;
    public final Provider<AmountFormatter> presenterProvider;

    public LimitsDeps(Provider dependencyResolver, ContextProviderFactory contextProviderFactory) {
        this.domainProvider = dependencyResolver;
        // The ContextProviderFactory is cast to Provider, so it must implement Provider, or
        // construction fails.
        this.presenterProvider = (Provider) contextProviderFactory;
    }
}
