/*
 * Collects the three providers CatalogScreenFactory resolves when it builds a CartViewModelImpl.
 * The raw constructor parameters are assigned to typed fields without checks, so a mismatched
 * provider surfaces only when its value is used.
 */
package ru.dalvoza.presentation;

import app.cart.AnalyticsTrackerFactory;
import app.cart.CartAnalyticsTracker;
import javax.inject.Provider;
import ru.dalvoza.domain.CartStoreFactory;

public final class CatalogScreenDeps {
    public final Provider<PriceLabelFactory> presenterProvider;
    public final Provider<CartAnalyticsTracker> storeProvider;
    public final Provider<CartStoreFactory.CartStoreDepsProvider> domainProvider;

    public CatalogScreenDeps(Provider domainValueProvider, Provider presenterValueProvider, AnalyticsTrackerFactory analyticsTrackerFactory) {
        this.domainProvider = domainValueProvider;
        this.presenterProvider = presenterValueProvider;
        // The AnalyticsTrackerFactory must implement Provider, or this cast fails at construction.
        this.storeProvider = (Provider) analyticsTrackerFactory;
    }
}
