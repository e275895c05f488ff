package ru.dalvoza.data.common;

import android.content.Context;

import appcomponent.AppComponentImpl;

import app.buildvars.BuildConfig;

import remoteconfig.RemoteConfigRepository;

import reporting.SentryCrashReporter;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * Builds a new CommonRepository on every get() call; nothing is kept between calls.
 */
public final class CommonRepositoryFactory implements L8.c_2 {
    public final d9.a_2<Context> context;
    public final d9.a_2<Network> networkClientProvider;
    public final d9.a_2<CommonApi> commonApiProvider;
    public final d9.a_2<RxSchedulers> schedulersProvider;
    public final d9.a_2<RemoteConfigRepository> remoteConfigRepositoryProvider;
    public final d9.a_2<BuildConfig> applicationInfoProvider;
    public final d9.a_2<SentryCrashReporter> sentryCrashReporterProvider;
    public final d9.a_2<KeyValueStorage> keyValueStorageProvider;

    public CommonRepositoryFactory(
            L8.g_2 context,
            L8.g_2 networkClientProvider,
            AppComponentImpl.CommonApiProvider commonApiProvider,
            L8.g_2 schedulersProvider,
            L8.g_2 remoteConfigRepositoryProvider,
            L8.g_2 applicationInfoProvider,
            AppComponentImpl.SentryCrashReporterProvider sentryCrashReporterProvider,
            L8.g_2 keyValueStorageProvider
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
        // Java evaluates the arguments left to right, so the eight providers are queried in this
        // order, each once per call.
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
