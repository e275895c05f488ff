/*
 * Wires the analytics dependency graph from an AppDependencies. The constructor wraps single
 * values from the dependencies in small adapters and chains them into DoubleCheck-cached
 * providers. Retrofit feeds the AnalyticsApi, Context feeds the database and WorkManager, and the
 * database feeds the EventDao. The API, JSON serializer, DAO, session store and customer data meet
 * in AnalyticsStorageFactory behind the AnalyticsDataSource provider. Three further providers over
 * customerConfigModule yield a RandomProvider, an EventMapper and an IdGenerator, and
 * createUploadUseCase joins the cached data source and RandomProvider with values read fresh from
 * the dependencies.
 */
package analytics.di;

import dagger.internal.Provider;

import analyticsapi.AnalyticsApi;

import customerconfig.CustomerConfigModule;

import viewmapping.SubscriptionMapper;

import android.content.Context;

import androidx.work.WorkManager;

import retrofit2.Retrofit;

import app.buildvars.BuildConfig;
import app.payment.ConfigServiceProvider;
import app.payment.ModuleServiceProvider;
import app.payment.NetworkStorageProvider;
import app.payment.SdkDependencyProvider;
import app.payment.ServiceProvider2;
import app.payment.ServiceProvider3;

import logging.Logger;

import eventmapping.EventMapper;
import helper.SingletonFactory;

import app.ids.IdGenerator;
import idgen.IdGeneratorFactory;

import json.JsonSerializer;

import random.RandomProvider;
import randomness.RandomProviderFactory;

import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider;
import ru.dalvoza.analytics.data.AnalyticsDataFactory;
import ru.dalvoza.analytics.data.AnalyticsStorageFactory;
import ru.dalvoza.analytics.data.db.EventDao;
import ru.dalvoza.analytics.data.db.DalvozaAnalyticsDatabase;
import ru.dalvoza.analytics.data.work.ComponentFactory;
import ru.dalvoza.analytics.domain.AnalyticsDataSource;
import ru.dalvoza.analytics.domain.AnalyticsJobScheduler;
import ru.dalvoza.analytics.domain.UploadAnalyticsAndEraseLocalEvents;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.pickup_point.about.domain.DependencyProvider;

public class AnalyticsComponent implements SharedInstance {

    /**
     * Read on each use by the adapter classes and by createUploadUseCase; the constructor only
     * hands it to adapters and reads no value from it.
     */
    public final AppDependencies dependencies;

    /**
     * Cached AnalyticsApi; AnalyticsStorageFactory receives this same provider, so storage works
     * against one API instance.
     */
    public final Provider<AnalyticsApi> eventSourceProvider;
    /**
     * Left unwrapped, so each get() reads and null-checks the JsonSerializer again.
     */
    public final ConfigProvider configProvider;
    public final ContextProvider contextProvider;
    public final Provider<DalvozaAnalyticsDatabase> databaseProvider;
    /**
     * Made after databaseProvider because it is given that provider to reach the database.
     */
    public final Provider<EventDao> databaseDaoProvider;
    public final Provider<AnalyticsDataSource> uploadUseCaseProvider;
    public final Provider<WorkManager> workSchedulerProvider;
    public final Provider<AnalyticsJobScheduler> eventsUseCaseProvider;
    /**
     * Cached RandomProvider that createUploadUseCase pulls on every call, so all use cases built
     * there share one instance.
     */
    public final Provider<RandomProvider> customerConfigProvider;
    public final Provider<EventMapper> eventMapperProvider;
    public final Provider<IdGenerator> eventCleanerProvider;

    /**
     * Each provider is created only after the providers it is passed, e.g. databaseDaoProvider
     * after databaseProvider. The constructor calls get() on none of them; DoubleCheck runs a
     * wrapped factory on the first get() and returns the stored result after that.
     */
    public AnalyticsComponent(AnalyticsModule module,
                       SubscriptionMapper subscriptionMapper,
                       CustomerConfigModule customerConfigModule,
                       AppDependencies appDependencies) {
        this.dependencies = appDependencies;
        RetrofitProvider retrofitProvider = new RetrofitProvider(appDependencies);
        this.eventSourceProvider = (Provider) dagger.internal.DoubleCheck.provider(
                new NetworkStorageProvider(subscriptionMapper, retrofitProvider, 2));
        this.configProvider = new ConfigProvider(appDependencies);
        this.contextProvider = new ContextProvider(appDependencies);
        this.databaseProvider = (Provider) dagger.internal.DoubleCheck.provider(new DependencyProvider(module, contextProvider));
        this.databaseDaoProvider = (Provider) dagger.internal.DoubleCheck.provider(new SdkDependencyProvider(module, databaseProvider, 1));
        // Both adapters stay local and go only into AnalyticsStorageFactory; neither null-checks
        // its value, so a null session store or customer data reaches that factory unchanged.
        ProfileProvider profileProvider = new ProfileProvider(appDependencies);
        SettingsProvider settingsProvider = new SettingsProvider(appDependencies);
        AnalyticsStorageFactory analyticsStorageFactory = new AnalyticsStorageFactory(
                eventSourceProvider,
                configProvider,
                databaseDaoProvider,
                profileProvider,
                settingsProvider);
        // Cached AnalyticsDataSource; every createUploadUseCase call gets this same instance.
        this.uploadUseCaseProvider = (Provider) dagger.internal.DoubleCheck.provider(new ModuleServiceProvider(module, analyticsStorageFactory, 1));
        // Both componentFactory and analyticsDataFactory receive this same workSchedulerProvider
        // instance, so they share one WorkManager source.
        this.workSchedulerProvider = (Provider) dagger.internal.DoubleCheck.provider(new ContextProviderFactory(contextProvider, 0));
        // Must exist before analyticsDataFactory, whose constructor takes it.
        ComponentFactory componentFactory = new ComponentFactory(workSchedulerProvider, 0);
        AnalyticsDataFactory analyticsDataFactory = new AnalyticsDataFactory(workSchedulerProvider, componentFactory, 0);
        this.eventsUseCaseProvider = (Provider) dagger.internal.DoubleCheck.provider(
                new ServiceProvider2(module, analyticsDataFactory, 1));
        // These three take only customerConfigModule and a static Holder.instance factory, so they
        // depend on none of the providers above.
        this.customerConfigProvider = (Provider) dagger.internal.DoubleCheck.provider(
                new ServiceProvider(customerConfigModule, RandomProviderFactory.Holder.instance, 0));
        this.eventMapperProvider = (Provider) dagger.internal.DoubleCheck.provider(
                new ConfigServiceProvider(customerConfigModule, SingletonFactory.Holder.instance, 1));
        this.eventCleanerProvider = (Provider) dagger.internal.DoubleCheck.provider(
                new ServiceProvider3(customerConfigModule, IdGeneratorFactory.Holder.instance, 1));
    }

    /**
     * Builds a new use case per call around the shared cached data source and RandomProvider.
     * BuildConfig is checked before the data source is requested, so a null BuildConfig throws
     * NullPointerException with nothing built; a null configuration or RxSchedulers throws only
     * after the data source has been built and cached.
     */
    public final UploadAnalyticsAndEraseLocalEvents createUploadUseCase() {
        AppDependencies appDependencies = dependencies;
        BuildConfig buildConfig = appDependencies.getBuildConfig();
        dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
        AnalyticsDataSource dataSource = uploadUseCaseProvider.get();
        // sessionStore and presentationComponent are passed on without going through dagger.internal.Preconditions.checkNotNullFromComponent,
        // unlike the other three values taken from dependencies.
        Logger sessionStore = appDependencies.sessionStore();
        DeviceRegistrationAwareAnalyticsConfigurationProvider configuration = appDependencies.analyticsConfiguration();
        dagger.internal.Preconditions.checkNotNullFromComponent(configuration);
        RxSchedulers rxSchedulers = appDependencies.getRxScheduler();
        dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers);
        RandomProvider randomProvider = customerConfigProvider.get();
        CompletableProvider presentationComponent = appDependencies.customerPresentationComponent();
        return new UploadAnalyticsAndEraseLocalEvents(
                buildConfig,
                dataSource,
                sessionStore,
                configuration,
                rxSchedulers,
                randomProvider,
                presentationComponent);
    }

    /**
     * Reads Retrofit on every get() and throws NullPointerException, so a null Retrofit never
     * leaves this adapter; get() returns Object because Provider is implemented raw.
     */
    public static final class RetrofitProvider implements Provider {

        public final AppDependencies dependencies;

        public RetrofitProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            Retrofit retrofit = dependencies.retrofit();
            dagger.internal.Preconditions.checkNotNullFromComponent(retrofit);
            return retrofit;
        }
    }

    /**
     * Returns customerDataComponent() on each get() without a null check.
     */
    public static final class SettingsProvider implements Provider {

        public final AppDependencies dependencies;

        public SettingsProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return dependencies.customerDataComponent();
        }
    }

    /**
     * Null-checked Context source shared by the database and WorkManager providers.
     */
    public static final class ContextProvider implements Provider {

        public final AppDependencies dependencies;

        public ContextProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            Context context = dependencies.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Returns sessionStore(), the accessor createUploadUseCase also reads, likewise without a null
     * check.
     */
    public static final class ProfileProvider implements Provider {

        public final AppDependencies dependencies;

        public ProfileProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return dependencies.sessionStore();
        }
    }

    public static final class ConfigProvider implements Provider {

        public final AppDependencies dependencies;

        public ConfigProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            JsonSerializer serializer = dependencies.getJsonSerializer();
            dagger.internal.Preconditions.checkNotNullFromComponent(serializer);
            return serializer;
        }
    }
}
