/*
 * Holds ten injected providers, one per field, for schedulers, auth data, region lookup, the
 * regions repository, the set-region and auth-enabled use cases, analytics, location issue
 * handling, a context holder and the employee shop region. Each provider is stored unresolved, so
 * nothing is created or fetched here; instances are made or reused only when a consumer calls get.
 */
package ru.dalvoza.region.select;

import ru.dalvoza.analytics.AnalyticsTracker;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.auth.AuthDataSourceHolder;
import ru.dalvoza.domain.auth.AuthRegionsRepository;
import ru.dalvoza.domain.auth.FindUserRegion;
import ru.dalvoza.domain.auth.SetAuthEnabledUseCase;
import ru.dalvoza.domain.auth.SetRegionUseCase;

import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegion;
import ru.dalvoza.domain.auth.employee.seller.RegionUseCaseFactory;

import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

public final class RegionSelectDependencies {
    /**
     * The fields are typed as javax.inject.Provider while the constructor takes
     * dagger.internal.Provider, so each argument is stored under the wider interface type.
     */
    public final javax.inject.Provider<RxSchedulers> rxProvider;
    public final javax.inject.Provider<AuthDataSourceHolder> authProvider;
    /**
     * As declared, sessionProvider yields FindUserRegion, roleProvider yields SetRegionUseCase,
     * permissionProvider yields SetAuthEnabledUseCase and navigatorProvider yields ContextHolder,
     * so wire each one by its type parameter, not by its name.
     */
    public final javax.inject.Provider<FindUserRegion> sessionProvider;
    public final javax.inject.Provider<AuthRegionsRepository> profileProvider;
    public final javax.inject.Provider<SetRegionUseCase> roleProvider;
    public final javax.inject.Provider<SetAuthEnabledUseCase> permissionProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<ResolveLocationIssuesOnUi> locationProvider;
    public final javax.inject.Provider<ContextHolder> navigatorProvider;
    public final javax.inject.Provider<GetEmployeeShopRegion> sellerProvider;

    /**
     * Arguments are stored in the order given, and most share the type dagger.internal.Provider, so swapping
     * two at the call site compiles but wires the wrong dependency into a field.
     */
    public RegionSelectDependencies(dagger.internal.Provider rxProvider, dagger.internal.Provider authProvider, dagger.internal.Provider sessionProvider, dagger.internal.Provider profileProvider, dagger.internal.Provider roleProvider, dagger.internal.Provider permissionProvider, dagger.internal.Provider analyticsProvider, dagger.internal.Provider locationProvider, dagger.internal.Provider navigatorProvider, RegionUseCaseFactory sellerProvider) {

        this.rxProvider = rxProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.roleProvider = roleProvider;
        this.permissionProvider = permissionProvider;
        this.analyticsProvider = analyticsProvider;
        this.locationProvider = locationProvider;
        this.navigatorProvider = navigatorProvider;
        // sellerProvider is the only parameter with its own declared type instead of
        // dagger.internal.Provider.
        this.sellerProvider = sellerProvider;
    }
}
