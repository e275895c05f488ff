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

/**
 * Bundles ten providers for region selection; each field keeps the provider itself, so
 * dependencies are fetched lazily by whoever calls get.
 */
public final class RegionSelectDependencies {
    public final inject.Provider<RxSchedulers> rxProvider;
    public final inject.Provider<AuthDataSourceHolder> authProvider;
    public final inject.Provider<FindUserRegion> sessionProvider;
    public final inject.Provider<AuthRegionsRepository> profileProvider;
    public final inject.Provider<SetRegionUseCase> roleProvider;
    public final inject.Provider<SetAuthEnabledUseCase> permissionProvider;
    public final inject.Provider<AnalyticsTracker> analyticsProvider;
    public final inject.Provider<ResolveLocationIssuesOnUi> locationProvider;
    public final inject.Provider<ContextHolder> navigatorProvider;
    public final inject.Provider<GetEmployeeShopRegion> sellerProvider;

    /**
     * Arguments are stored in the order given, and most share the type di.Provider, so swapping
     * two at the call site compiles but wires the wrong dependency into a field.
     */
    public RegionSelectDependencies(di.Provider rxProvider, di.Provider authProvider, di.Provider sessionProvider, di.Provider profileProvider, di.Provider roleProvider, di.Provider permissionProvider, di.Provider analyticsProvider, di.Provider locationProvider, di.Provider navigatorProvider, RegionUseCaseFactory sellerProvider) {

        this.rxProvider = rxProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.profileProvider = profileProvider;
        this.roleProvider = roleProvider;
        this.permissionProvider = permissionProvider;
        this.analyticsProvider = analyticsProvider;
        this.locationProvider = locationProvider;
        this.navigatorProvider = navigatorProvider;
        this.sellerProvider = sellerProvider;
    }
}
