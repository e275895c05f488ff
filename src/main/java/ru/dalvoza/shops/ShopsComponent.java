/*
 * Collects the providers that shop code is wired from: data source, schedulers, location, auth and
 * region use cases, distance sorting, search matching, analytics and a context helper. Twelve come
 * in through the constructor and are stored as given. The other two, productProvider and
 * regionProvider, are static INSTANCE objects assigned inside the constructor. No provider is
 * invoked here, so building a ShopsComponent creates no dependency instances.
 */
package ru.dalvoza.shops;

import appcomponent.AppComponentImpl;

import inject.Provider;

import ru.dalvoza.analytics.AnalyticsTracker;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.ObjectProvider;
import ru.dalvoza.domain.ProvidedObject;

import ru.dalvoza.domain.auth.AuthDataSourceHolder;
import ru.dalvoza.domain.auth.AuthRegionsRepository;
import ru.dalvoza.domain.auth.FindUserRegion;
import ru.dalvoza.domain.auth.SetRegionUseCase;
import ru.dalvoza.domain.auth.SetRegionUseCaseFactory;
import ru.dalvoza.domain.auth.ToggleFlagUseCase;

import ru.dalvoza.domain.shop.ShopsDataSource;

import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

import shoptools.ShopDistanceSorter;
import shoptools.ShopSearchMatcher;
import shoptools.ShopSearchMatcherFactory;

public final class ShopsComponent {

    public final Provider<ShopsDataSource> shopRepositoryProvider;
    public final Provider<RxSchedulers> rxProvider;

    public final Provider<ResolveLocationIssuesOnUi> resolveLocationProvider;
    public final Provider<GetLocationImpl> getLocationProvider;
    /**
     * As declared, getAuthProvider yields ToggleFlagUseCase, authProvider yields
     * AuthRegionsRepository, sessionProvider yields AuthDataSourceHolder and userProvider yields
     * FindUserRegion, so wire each one by its type parameter.
     */
    public final Provider<ToggleFlagUseCase> getAuthProvider;
    public final Provider<AuthRegionsRepository> authProvider;
    public final Provider<AuthDataSourceHolder> sessionProvider;
    public final Provider<FindUserRegion> userProvider;
    public final Provider<SetRegionUseCase> roleProvider;
    public final Provider<ProvidedObject> productProvider;
    /**
     * geoProvider supplies the ShopDistanceSorter and regionProvider supplies the
     * ShopSearchMatcher.
     */
    public final Provider<ShopDistanceSorter> geoProvider;
    public final Provider<ShopSearchMatcher> regionProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<ShopsContextHelper> contextProvider;

    /**
     * All the di.Provider parameters share one type, so the compiler accepts them in any order and
     * only their position at the call site decides which field each fills. The AppComponentImpl
     * providers, SetRegionUseCaseFactory and ShopsContextProvider are fixed by their types.
     */
    public ShopsComponent(AppComponentImpl.ShopsDataSourceProvider shopDataSourceProvider,
                          AppComponentImpl.RxSchedulersProvider rxProvider,
                          di.Provider resolveLocationProvider,
                          di.Provider getLocationProvider,
                          di.Provider getAuthProvider,
                          di.Provider authProvider,
                          di.Provider sessionProvider,
                          di.Provider userProvider,
                          SetRegionUseCaseFactory roleProvider,
                          di.Provider geoProvider,
                          AppComponentImpl.AnalyticsTrackerProvider analyticsProvider,
                          ShopsContextProvider contextProvider) {
        // These two take no constructor argument: every ShopsComponent gets the same static
        // INSTANCE objects, so their providers cannot differ between components.
        this.productProvider = ObjectProvider.Holder.INSTANCE;
        this.regionProvider = ShopSearchMatcherFactory.INSTANCE;

        this.shopRepositoryProvider = shopDataSourceProvider;
        this.rxProvider = rxProvider;
        this.resolveLocationProvider = resolveLocationProvider;
        this.getLocationProvider = getLocationProvider;
        this.getAuthProvider = getAuthProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.roleProvider = roleProvider;
        this.geoProvider = geoProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }
}
