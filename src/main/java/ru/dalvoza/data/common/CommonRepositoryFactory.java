/*
 * Dagger factory that builds a CommonRepository from eight injected providers. The constructor
 * only stores the providers and fetches nothing. Each value is pulled only when get() runs, so a
 * binding that fails to resolve surfaces at that call, not when the factory is built.
 */
package ru.dalvoza.data.common;

import android.content.Context;

import app.buildvars.BuildConfig;

import ru.dalvoza.data.common.CommonDataSource;

import crash.CrashReporter;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class CommonRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> context;
    public final javax.inject.Provider<Network> networkClientProvider;
    public final javax.inject.Provider<CommonApi> commonApiProvider;
    public final javax.inject.Provider<RxSchedulers> schedulersProvider;
    public final javax.inject.Provider<CommonDataSource> remoteConfigRepositoryProvider;
    public final javax.inject.Provider<BuildConfig> applicationInfoProvider;
    public final javax.inject.Provider<CrashReporter> sentryCrashReporterProvider;
    public final javax.inject.Provider<KeyValueStorage> keyValueStorageProvider;

    /**
     * Arguments are stored one to one in field order, and get() passes the values to
     * CommonRepository in that same order, so the three orders must stay aligned.
     */
    public CommonRepositoryFactory(
            dagger.internal.Provider context,
            dagger.internal.Provider networkClientProvider,
            dagger.internal.Provider commonApiProvider,
            dagger.internal.Provider schedulersProvider,
            dagger.internal.Provider remoteConfigRepositoryProvider,
            dagger.internal.Provider applicationInfoProvider,
            dagger.internal.Provider sentryCrashReporterProvider,
            dagger.internal.Provider keyValueStorageProvider
    ) {
        this.context = context;
        this.networkClientProvider = networkClientProvider;
        this.commonApiProvider = commonApiProvider;
        this.schedulersProvider = schedulersProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.applicationInfoProvider = applicationInfoProvider;
        this.sentryCrashReporterProvider = sentryCrashReporterProvider;
        this.keyValueStorageProvider = keyValueStorageProvider;
    }

    @Override
    public Object get() {
        // Each call returns a new repository and calls get() on all eight providers again, left to
        // right in argument order. Nothing is cached here, so whether two repositories share a
        // dependency depends only on the providers passed in.
        return new CommonRepository(
                context.get(),
                networkClientProvider.get(),
                commonApiProvider.get(),
                schedulersProvider.get(),
                remoteConfigRepositoryProvider.get(),
                applicationInfoProvider.get(),
                sentryCrashReporterProvider.get(),
                keyValueStorageProvider.get()
        );
    }
}
