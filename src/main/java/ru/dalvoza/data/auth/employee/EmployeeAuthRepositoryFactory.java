/*
 * Builds an EmployeeAuthRepository from ten providers: build configuration, auth state store,
 * region holder, token storage, network, auth API, employee auth API, common module, Rx schedulers
 * and a shared instance holder. Unlike the raw-provider factories beside it, the constructor takes
 * typed javax.inject providers, so a type mismatch is caught by the compiler rather than at get().
 * Each get() resolves all ten providers and returns a new repository.
 */
package ru.dalvoza.data.auth.employee;

import app.buildvars.BuildConfig;
import app.di.TokenStorage;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.data.network.Network;

public final class EmployeeAuthRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<BuildConfig> serverUrl;

    public final javax.inject.Provider<AuthStateStore> credentials;

    public final javax.inject.Provider<RegionHolder> regionHolder;

    public final javax.inject.Provider<TokenStorage> sessionStore;

    public final javax.inject.Provider<Network> api;

    public final javax.inject.Provider<AuthApi> tokenHolder;

    public final javax.inject.Provider<EmployeeAuthApi> employeeMapper;

    public final javax.inject.Provider<CommonModule> analytics;

    public final javax.inject.Provider<RxSchedulers> rxScheduler;

    public final javax.inject.Provider<SharedInstanceHolder> rxCache;

    /**
     * Each parameter is stored in the field at the same position. For example, authStoreProvider
     * (sixth) becomes tokenHolder and schedulerProvider (tenth) becomes rxCache, so only the
     * generic types tie each argument to its role.
     */
    public EmployeeAuthRepositoryFactory(javax.inject.Provider<BuildConfig> sessionProvider, javax.inject.Provider<AuthStateStore> authProvider, javax.inject.Provider<RegionHolder> regionHolderProvider, javax.inject.Provider<TokenStorage> configProvider, javax.inject.Provider<Network> networkProvider, javax.inject.Provider<AuthApi> authStoreProvider, javax.inject.Provider<EmployeeAuthApi> employeeAuthProvider, javax.inject.Provider<CommonModule> commonProvider, javax.inject.Provider<RxSchedulers> rxProvider, javax.inject.Provider<SharedInstanceHolder> schedulerProvider) {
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
        // Provider values are fetched left to right in this order, which must match the
        // EmployeeAuthRepository constructor. If any provider throws, construction stops before
        // the repository is created.
        return new EmployeeAuthRepository(serverUrl.get(), credentials.get(), regionHolder.get(), sessionStore.get(), api.get(), tokenHolder.get(), employeeMapper.get(), analytics.get(), rxScheduler.get(), rxCache.get());
    }
}
