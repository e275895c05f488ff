/*
 * Wires the network stack for this component and answers its getters. Adapter providers turn
 * parent-component getters into Provider inputs. These feed cached factories in a chain: the auth,
 * region and device registration stores, then one OkHttpClient, then one Retrofit on top of it,
 * and last the FcmDeviceApi, AuthApi and OrderApi made from that Retrofit. Each constructor step
 * uses only fields assigned above it, so the assignment order follows this chain. Cached bindings
 * are read through their providers, so once an object exists, later getter calls on the same
 * component return it.
 */
package ru.dalvoza.data.di.common;

import analytics.AnalyticsComponent;
import analytics.PlatformServicesProvider;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.ApplicationComponent;
import app.di.SettingsProvider;
import app.di.TokenStorage;

import app.buildvars.BuildConfig;

import com.google.gson.Gson;

import crash.CrashReporter;

import datasource.Repository;
import datasource.RequestFactory;

import delivery.DeliveryFactory;

import device.DeviceIdentifiersSource;

import deviceregistration.DeviceRegistrationRepositoryFactory;
import deviceregistration.RegistrationModule;

import factories.AppModule_Companion_ProvideFcmDeviceApiFactory;
import app.payment.ProviderFactoryPair;
import app.payment.SdkDependencyProvider;
import app.payment.ServiceProvider;

import json.JsonSerializer;

import cd.ErrorLogger;

import modules.OrderModule_Companion_OrderApiProviderFactory;

import netinfo.NetworkInfoSource;

import okhttp3.OkHttpClient;

import push.token.PushTokenRepository;

import reporting.SentryCrashReporter;

import retrofit2.Retrofit;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthModule_NewAuthRepositoryFactory;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.auth.RegionStoreModule_ProvidesRegionHolderFactory;
import ru.dalvoza.data.network.DefaultNetworkSettings;
import ru.dalvoza.data.network.ForbiddenInterceptor;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.network.ResourceStoreProvider;
import ru.dalvoza.data.network.ServiceFactory;
import ru.dalvoza.data.order.OrderApi;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.registration.FcmDeviceApi;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

import session.SessionStore;

/**
 * Serves bindings in two ways. A few come from providers built once in the constructor. The rest
 * are forwarded to the application, analytics or preferences component on each call, and each
 * result is passed to dagger.internal.Preconditions.checkNotNullFromComponent before it is returned.
 */
public final class CommonComponentImpl implements CommonComponent {
    /**
     * Parent components read again by the pass-through getters and nested adapters on every call;
     * this class keeps none of their results.
     */
    public final ApplicationComponent applicationComponent;
    public final AnalyticsComponent analyticsComponent;
    public final PreferencesComponent preferencesComponent;
    /**
     * Plain adapters over the parent components. They cache nothing and are created first because
     * the cached factories below take them as inputs.
     */
    public final ResultConfigProvider resultConfigProvider;
    public final NetworkConfigProvider networkConfigProvider;
    public final ContextProvider contextProvider;
    public final PreferencesProvider preferencesProvider;
    /**
     * Provider fields filled from DoubleCheck or SingleCheck in the constructor create their
     * object on the first get() and return the stored one afterwards.
     */
    public final dagger.internal.Provider<AuthStateStore> authStateStoreProvider;
    public final ProviderFactoryPair providerFactoryPair;
    public final DeviceInfoProvider deviceInfoProvider;
    public final dagger.internal.Provider<ForbiddenInterceptor> forbiddenInterceptorProvider;
    public final DeliveryFactory deliveryProvider;
    public final dagger.internal.Provider<CommonModule> commonModuleProvider;
    public final NetworkModuleProvider networkModuleProvider;
    public final dagger.internal.Provider<RegionHolder> regionHolderProvider;
    public final ResourceProvider resourceProvider;
    public final dagger.internal.Provider<DeviceRegistrationStorage> deviceRegistrationStorageProvider;
    public final dagger.internal.Provider<OkHttpClient> okHttpClientProvider;
    public final dagger.internal.Provider<Retrofit> retrofitProvider;
    public final dagger.internal.Provider<Network> networkProvider;
    public final dagger.internal.Provider<FcmDeviceApi> fcmDeviceApiProvider;
    public final dagger.internal.Provider<AuthApi> authApiProvider;
    public final dagger.internal.Provider<OrderApi> orderApiProvider;

    public CommonComponentImpl(
            RegistrationModule registrationModule,
            NetworkModule networkModule,
            ApplicationComponent applicationComponent,
            PreferencesComponent preferencesComponent,
            NetworkComponentProvider networkComponentProvider,
            CustomerComponentProvider customerComponentProvider,
            AnalyticsComponent analyticsComponent
    ) {
        this.applicationComponent = applicationComponent;
        this.analyticsComponent = analyticsComponent;
        this.preferencesComponent = preferencesComponent;
        // The settings adapter feeds ProviderFactoryPair, DeliveryFactory and RetrofitFactory. The
        // network-settings adapter feeds ProviderFactoryPair, ResourceStoreProvider and
        // RetrofitFactory, so both must exist before those are built.
        this.resultConfigProvider = new ResultConfigProvider(applicationComponent);
        this.networkConfigProvider = new NetworkConfigProvider(networkComponentProvider);
        this.contextProvider = new ContextProvider(applicationComponent);
        this.preferencesProvider = new PreferencesProvider(preferencesComponent);
        // DoubleCheck keeps one AuthStateStore per component. That instance goes to the OkHttp
        // factory, to ResourceStoreProvider and out of getAuthHolder(), so callers and the HTTP
        // stack share one store.
        this.authStateStoreProvider = dagger.internal.DoubleCheck.provider(
                new AuthModule_NewAuthRepositoryFactory(preferencesProvider, 0));
        // Left unwrapped, so nothing here caches what it yields; OkHttpClientFactory is its only
        // consumer in this component.
        this.providerFactoryPair = new ProviderFactoryPair(
                resultConfigProvider,
                networkConfigProvider,
                2);
        // Yields the application component's JsonSerializer. The forbidden-interceptor factory,
        // the region holder, device registration storage and the Network provider all use it.
        this.deviceInfoProvider = new DeviceInfoProvider(applicationComponent);
        // Cached, so one ForbiddenInterceptor exists per component; it is passed only to
        // OkHttpClientFactory.
        this.forbiddenInterceptorProvider = dagger.internal.DoubleCheck.provider(
                new ServiceFactory(deviceInfoProvider, 0));
        // Unwrapped like providerFactoryPair and read only by OkHttpClientFactory.
        this.deliveryProvider = new DeliveryFactory(
                resultConfigProvider, 1);
        // SingletonProvider.get() makes a new CommonModule on every call. DoubleCheck turns that
        // into one instance per component, shared by getForbiddenSubscriber() and the OkHttp
        // factory.
        this.commonModuleProvider = dagger.internal.DoubleCheck.provider(
                SingletonProvider.InstanceHolder.instance);
        this.networkModuleProvider = new NetworkModuleProvider(
                customerComponentProvider);
        // One RegionHolder per component, built from shared preferences and the JSON serializer;
        // getRegionHolder() and ResourceStoreProvider see the same instance.
        this.regionHolderProvider = dagger.internal.DoubleCheck.provider(
                new RegionStoreModule_ProvidesRegionHolderFactory(preferencesProvider, deviceInfoProvider));
        // Yields the TokenStorage, which only ResourceStoreProvider reads here.
        this.resourceProvider = new ResourceProvider(
                applicationComponent);
        // One registration store per component. The AuthProvider created inline supplies its
        // ErrorLogger.Factory and is kept nowhere else.
        this.deviceRegistrationStorageProvider =
                dagger.internal.DoubleCheck.provider(
                        new DeviceRegistrationRepositoryFactory(
                                registrationModule,
                                contextProvider,
                                preferencesProvider,
                                deviceInfoProvider,
                                new AuthProvider(applicationComponent)));
        // The ResourceStoreProvider and StorageProvider built inline live only inside this
        // factory, so no other binding reads them. DoubleCheck ensures a single client even when
        // several threads ask for it at once.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(
                new OkHttpClientFactory(
                        networkModule,
                        contextProvider,
                        authStateStoreProvider,
                        providerFactoryPair,
                        forbiddenInterceptorProvider,
                        deliveryProvider,
                        commonModuleProvider,
                        networkModuleProvider,
                        new ResourceStoreProvider(
                                networkConfigProvider,
                                regionHolderProvider,
                                resourceProvider,
                                authStateStoreProvider,
                                deviceRegistrationStorageProvider,
                                new StorageProvider(applicationComponent))));
        // Built once, on top of the cached OkHttpClient, with the application's Gson and
        // schedulers. Each API provider below reads this one Retrofit, so they all share one HTTP
        // client.
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(
                new RetrofitFactory(
                        networkModule,
                        resultConfigProvider,
                        networkConfigProvider,
                        okHttpClientProvider,
                        new GsonProvider(applicationComponent),
                        new RxSchedulerProvider(applicationComponent)));
        // Network takes neither Retrofit nor OkHttp here. It is built from the context and the
        // JSON serializer alone and cached once per component.
        this.networkProvider = dagger.internal.DoubleCheck.provider(
                new SdkDependencyProvider(contextProvider, deviceInfoProvider));
        // SingleCheck caches without a lock. Under concurrent first calls the wrapped factory may
        // run more than once and callers may get different API objects; after that the stored
        // value is returned. All three API providers read the same cached Retrofit.
        this.fcmDeviceApiProvider = dagger.internal.SingleCheck.provider(
                new AppModule_Companion_ProvideFcmDeviceApiFactory(retrofitProvider, 4));
        this.authApiProvider = dagger.internal.SingleCheck.provider(
                new ServiceProvider(retrofitProvider, 1));
        this.orderApiProvider = dagger.internal.SingleCheck.provider(
                new OrderModule_Companion_OrderApiProviderFactory(retrofitProvider, 1));
    }

    @Override
    public PlatformServicesProvider getAnalytics() {
        // A null from the analytics component throws NullPointerException here instead of reaching
        // the caller. Every pass-through getter below behaves the same way for its own parent
        // component.
        PlatformServicesProvider analytics = analyticsComponent.getAnalytics();
        dagger.internal.Preconditions.checkNotNullFromComponent(analytics);
        return analytics;
    }

    @Override
    public RxSchedulers getRxScheduler() {
        // Same source as RxSchedulerProvider, whose result RetrofitFactory receives.
        RxSchedulers schedulers = applicationComponent.getRxScheduler();
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers);
        return schedulers;
    }

    @Override
    public RegionHolder getRegionHolder() {
        // Returns the cached holder shared with ResourceStoreProvider; the first call builds it
        // from preferences and the JSON serializer.
        return regionHolderProvider.get();
    }

    @Override
    public JsonSerializer getJsonSerializer() {
        // Same serializer the DeviceInfoProvider adapter hands to the cached factories, fetched
        // again from the application component on each call.
        JsonSerializer serializer = applicationComponent.getJsonSerializer();
        dagger.internal.Preconditions.checkNotNullFromComponent(serializer);
        return serializer;
    }

    @Override
    public ErrorLogger.Factory getErrorLoggerFactory() {
        // Same factory the inline AuthProvider gives to device registration storage.
        ErrorLogger.Factory factory = applicationComponent.getErrorLoggerFactory();
        dagger.internal.Preconditions.checkNotNullFromComponent(factory);
        return factory;
    }

    @Override
    public SentryCrashReporter getSentryCrashReporter() {
        // Read from the application component, while getCrashReporter() reads the analytics
        // component; the two are separate bindings.
        SentryCrashReporter reporter = applicationComponent.getSentryCrashReporter();
        dagger.internal.Preconditions.checkNotNullFromComponent(reporter);
        return reporter;
    }

    @Override
    public SettingsProvider getSettingsProvider() {
        // Same settings object that ResultConfigProvider supplies to the network factories.
        SettingsProvider settingsProvider = applicationComponent.getSettingsProvider();
        dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
        return settingsProvider;
    }

    @Override
    public Gson getGson() {
        // Same Gson that GsonProvider gives to RetrofitFactory, requested from the application
        // component again on each call.
        Gson gson = applicationComponent.getGson();
        dagger.internal.Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    @Override
    public FcmDeviceApi getRegistrationService() {
        // Created from the shared Retrofit on the first call and returned from the cache
        // afterwards.
        return fcmDeviceApiProvider.get();
    }

    @Override
    public AuthStateStore getAuthHolder() {
        // The single per-component store that is also wired into the HTTP stack.
        return authStateStoreProvider.get();
    }

    @Override
    public OrderApi getOrderRepository() {
        // An OrderApi built from the shared Retrofit on the first call and reused after that.
        return orderApiProvider.get();
    }

    @Override
    public CommonModule getForbiddenSubscriber() {
        // Returns the per-component CommonModule, not a new one per call, although
        // SingletonProvider itself creates a fresh one each time.
        return commonModuleProvider.get();
    }

    @Override
    public CrashReporter getCrashReporter() {
        CrashReporter crashReporter = analyticsComponent.getCrashReporter();
        dagger.internal.Preconditions.checkNotNullFromComponent(crashReporter);
        return crashReporter;
    }

    @Override
    public InAppUpdater getAppUpdater() {
        InAppUpdater updater = analyticsComponent.getAppUpdater();
        dagger.internal.Preconditions.checkNotNullFromComponent(updater);
        return updater;
    }

    @Override
    public KeyValueStorage getStorageManager() {
        // Comes from the preferences component; none of the cached factories in this class reads
        // KeyValueStorage.
        KeyValueStorage storage = preferencesComponent.getStorageManager();
        dagger.internal.Preconditions.checkNotNullFromComponent(storage);
        return storage;
    }

    @Override
    public Context getContext() {
        // Same Context the ContextProvider adapter gives to the registration, OkHttp and Network
        // factories.
        Context context = applicationComponent.getContext();
        dagger.internal.Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    @Override
    public RequestFactory getNavigator() {
        // The analytics getters from here through getEventBus forward on every call and cache
        // nothing, so repeat calls return whatever the analytics component returns.
        RequestFactory requestFactory = analyticsComponent.getNavigator();
        dagger.internal.Preconditions.checkNotNullFromComponent(requestFactory);
        return requestFactory;
    }

    @Override
    public PushTokenRepository getLogger() {
        PushTokenRepository repository = analyticsComponent.getLogger();
        dagger.internal.Preconditions.checkNotNullFromComponent(repository);
        return repository;
    }

    @Override
    public Repository getTracker() {
        Repository repository = analyticsComponent.getTracker();
        dagger.internal.Preconditions.checkNotNullFromComponent(repository);
        return repository;
    }

    @Override
    public NetworkInfoSource getNetworkInfo() {
        NetworkInfoSource networkInfo = analyticsComponent.getNetworkInfo();
        dagger.internal.Preconditions.checkNotNullFromComponent(networkInfo);
        return networkInfo;
    }

    @Override
    public Retrofit getRetrofit() {
        // The cached Retrofit, the same instance behind the FcmDeviceApi, AuthApi and OrderApi
        // providers.
        return retrofitProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Same preferences object the PreferencesProvider adapter gives to the auth, region and
        // registration factories.
        SharedPreferences preferences = preferencesComponent.getSharedPreferences();
        dagger.internal.Preconditions.checkNotNullFromComponent(preferences);
        return preferences;
    }

    @Override
    public SessionStore getSessionStore() {
        SessionStore sessionStore = analyticsComponent.getSessionStore();
        dagger.internal.Preconditions.checkNotNullFromComponent(sessionStore);
        return sessionStore;
    }

    @Override
    public DeviceIdentifiersSource getEventBus() {
        DeviceIdentifiersSource identifiersSource = analyticsComponent.getEventBus();
        dagger.internal.Preconditions.checkNotNullFromComponent(identifiersSource);
        return identifiersSource;
    }

    @Override
    public Network getNetworkComponent() {
        // The cached Network built from the context and the JSON serializer.
        return networkProvider.get();
    }

    @Override
    public ErrorLogger getErrorLogger() {
        ErrorLogger errorLogger = applicationComponent.getErrorLogger();
        dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
        return errorLogger;
    }

    @Override
    public TokenStorage getTokenStorage() {
        // Same TokenStorage that ResourceProvider supplies to ResourceStoreProvider.
        TokenStorage tokenStorage = applicationComponent.getTokenStorage();
        dagger.internal.Preconditions.checkNotNullFromComponent(tokenStorage);
        return tokenStorage;
    }

    @Override
    public DeviceRegistrationStorage getRegistrationRepository() {
        // The single registration store, also shared with ResourceStoreProvider inside the HTTP
        // stack.
        return deviceRegistrationStorageProvider.get();
    }

    @Override
    public BuildConfig getBuildConfig() {
        // Same BuildConfig that the inline StorageProvider gives to ResourceStoreProvider.
        BuildConfig buildConfig = applicationComponent.getBuildConfig();
        dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
        return buildConfig;
    }

    @Override
    public AuthApi getAuthManager() {
        // An AuthApi made from the shared Retrofit on the first call.
        return authApiProvider.get();
    }

    @Override
    public SharedInstanceHolder getRxBus() {
        SharedInstanceHolder holder = applicationComponent.getRxBus();
        dagger.internal.Preconditions.checkNotNullFromComponent(holder);
        return holder;
    }

    /**
     * Adapts the application component's SettingsProvider for the network factories. Each get()
     * asks the component again and keeps nothing.
     */
    public static final class ResultConfigProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public ResultConfigProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            SettingsProvider settingsProvider = this.applicationComponent.getSettingsProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
            return settingsProvider;
        }
    }

    /**
     * Reads the network settings from the network component provider on each get(). A null result
     * throws before it reaches ProviderFactoryPair, ResourceStoreProvider or RetrofitFactory.
     */
    public static final class NetworkConfigProvider implements dagger.internal.Provider {
        public final NetworkComponentProvider networkComponentProvider;

        public NetworkConfigProvider(NetworkComponentProvider networkComponentProvider) {
            this.networkComponentProvider = networkComponentProvider;
        }

        @Override
        public final Object get() {
            DefaultNetworkSettings settings = this.networkComponentProvider.getNetworkSettings();
            dagger.internal.Preconditions.checkNotNullFromComponent(settings);
            return settings;
        }
    }

    /**
     * Supplies the application Context to device registration storage, OkHttpClientFactory and
     * SdkDependencyProvider.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            Context context = this.applicationComponent.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Supplies SharedPreferences to the auth store, region holder and registration storage
     * factories. It asks the preferences component anew on each get().
     */
    public static final class PreferencesProvider implements dagger.internal.Provider {
        public final PreferencesComponent preferencesComponent;

        public PreferencesProvider(PreferencesComponent preferencesComponent) {
            this.preferencesComponent = preferencesComponent;
        }

        @Override
        public final Object get() {
            SharedPreferences preferences = this.preferencesComponent.getSharedPreferences();
            dagger.internal.Preconditions.checkNotNullFromComponent(preferences);
            return preferences;
        }
    }

    public static final class DeviceInfoProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public DeviceInfoProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            // Fetched anew on each get(); a null throws NullPointerException before any factory
            // receives it.
            JsonSerializer serializer = this.applicationComponent.getJsonSerializer();
            dagger.internal.Preconditions.checkNotNullFromComponent(serializer);
            return serializer;
        }
    }

    /**
     * Unlike the other adapters, this one returns the customer component without passing it
     * through dagger.internal.Preconditions.checkNotNullFromComponent.
     */
    public static final class NetworkModuleProvider implements dagger.internal.Provider {
        public final CustomerComponentProvider customerComponentProvider;

        public NetworkModuleProvider(CustomerComponentProvider customerComponentProvider) {
            this.customerComponentProvider = customerComponentProvider;
        }

        @Override
        public final Object get() {
            // This value goes only to OkHttpClientFactory in this component.
            return this.customerComponentProvider.getCustomerComponent();
        }
    }

    public static final class ResourceProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public ResourceProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            TokenStorage tokenStorage = this.applicationComponent.getTokenStorage();
            dagger.internal.Preconditions.checkNotNullFromComponent(tokenStorage);
            return tokenStorage;
        }
    }

    /**
     * Supplies the ErrorLogger.Factory. It is created inline for device registration storage, its
     * only consumer.
     */
    public static final class AuthProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public AuthProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            ErrorLogger.Factory factory = this.applicationComponent.getErrorLoggerFactory();
            dagger.internal.Preconditions.checkNotNullFromComponent(factory);
            return factory;
        }
    }

    /**
     * Supplies BuildConfig to ResourceStoreProvider.
     */
    public static final class StorageProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public StorageProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            BuildConfig buildConfig = this.applicationComponent.getBuildConfig();
            dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
            return buildConfig;
        }
    }

    public static final class GsonProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            Gson gson = this.applicationComponent.getGson();
            dagger.internal.Preconditions.checkNotNullFromComponent(gson);
            return gson;
        }
    }

    public static final class RxSchedulerProvider implements dagger.internal.Provider {
        public final ApplicationComponent applicationComponent;

        public RxSchedulerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            RxSchedulers schedulers = this.applicationComponent.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }
}
