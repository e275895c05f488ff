package ru.dalvoza.data.auth.employee;

import employeedi.AppComponent;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.data.network.Network;

/**
 * Each get() builds a new EmployeeAuthRepository from ten providers, passed in field declaration
 * order.
 */
public final class EmployeeAuthRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Da.a_2> serverUrl;

    public final javax.inject.Provider<AuthStateStore> credentials;

    public final javax.inject.Provider<RegionHolder> regionHolder;

    public final javax.inject.Provider<Fa.b_2> sessionStore;

    public final javax.inject.Provider<Network> api;

    public final javax.inject.Provider<AuthApi> tokenHolder;

    public final javax.inject.Provider<EmployeeAuthApi> employeeMapper;

    public final javax.inject.Provider<CommonModule> analytics;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    public final javax.inject.Provider<SharedInstanceHolder> rxCache;

    /**
     * Parameters are stored by position, not by name. sessionProvider fills serverUrl,
     * authProvider fills credentials and configProvider fills sessionStore. authStoreProvider
     * fills tokenHolder, which holds the AuthApi. commonProvider fills analytics, and
     * schedulerProvider fills rxCache.
     */
    public EmployeeAuthRepositoryFactory(AppComponent.SessionProvider sessionProvider, AppComponent.AuthProvider authProvider, AppComponent.RegionHolderProvider regionHolderProvider, AppComponent.ConfigProvider configProvider, AppComponent.NetworkProvider networkProvider, AppComponent.AuthStoreProvider authStoreProvider, AppComponent.EmployeeAuthProvider employeeAuthProvider, AppComponent.CommonProvider commonProvider, AppComponent.RxProvider rxProvider, AppComponent.SchedulerProvider schedulerProvider) {
        this.serverUrl = sessionProvider;
        this.credentials = authProvider;
        this.regionHolder = regionHolderProvider;
        this.sessionStore = configProvider;
        this.api = networkProvider;
        this.tokenHolder = authStoreProvider;
        this.employeeMapper = employeeAuthProvider;
        this.analytics = commonProvider;
        this.rxScheduler = rxProvider;
        this.rxCache = schedulerProvider;
    }

    @Override
    public Object get() {
        return new EmployeeAuthRepository(serverUrl.get(), credentials.get(), regionHolder.get(), sessionStore.get(), api.get(), tokenHolder.get(), employeeMapper.get(), analytics.get(), rxScheduler.get(), rxCache.get());
    }
}
