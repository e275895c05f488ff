package app.data.injection;

import tasks.TaskStore;
import referral.ReferralStore;
import clock.Clock;
import billing.PaymentServiceFactory;
import billing.PaymentStore;
import cart.CartServiceFactory;
import L8.g_2;

import app.actionreason.ActionReasonApi;
import app.barcode2.BarcodeServiceFactory;
import app.barcode2.CheckApi;
import app.buildvars.BuildConfig;
import app.delivery.CheckStore;
import app.di.SettingsProvider;
import app.di.TokenStorage;
import app.motivation.PickupStore;
import app.payment.MultiServiceFactory;
import app.payment.ServiceFactory;
import app.payment.ServiceFactory2;
import app.profile.ProfileApi;
import api.outlet.OutletApi;
import connectivity.NetworkInfo;
import diagnostics.ErrorLogger;
import datasource.RequestFactory;
import datasource.Repository;
import delivery.CartStore;
import delivery2.DeliveryServiceFactory;
import delivery2.OrderDeliveryApi;
import json.JsonSerializer;
import platform.PlatformServicesProvider;
import push.token.PushTokenRepository;
import crash.CrashReporter;
import remote.RemoteApi;
import shipment.ChatStore;
import device.DeviceIdentifiersSource;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import retrofit2.y_2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.addresses.ServiceProvider;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.auth.employee.EmployeeAuthApi;
import ru.dalvoza.data.di.common.AppComponent;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.network.NetworkServiceFactory;
import ru.dalvoza.data.order.OrderApi;
import ru.dalvoza.data.order.PaymentApi2;
import ru.dalvoza.data.pickup_point.PickupPointServiceFactory;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.registration.FcmDeviceApi;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

/**
 * Exposes the data layer through DataComponent2. Fourteen services are built as providers in the
 * constructor. Every other accessor forwards to the method of the same name on the AppComponent
 * passed in.
 */
public final class DataComponent implements DataComponent2 {

    public final AppComponent commonDependencies;
    public final CommonDependenciesProvider commonProvider;
    public final g_2<EmployeeAuthApi> employeeAuthProvider;
    public final g_2<CheckApi> authProvider;
    public final g_2<OrderDeliveryApi> tokenProvider;
    public final g_2<ActionReasonApi> addressRepositoryProvider;
    public final g_2<ReferralStore> registrationProvider;
    public final g_2<OutletApi> networkProvider;
    public final g_2<ProfileApi> pickupPointProvider;
    public final g_2<PickupStore> storageProvider;
    public final g_2<CartStore> userSessionProvider;
    public final g_2<TaskStore> orderProvider;
    public final g_2<CheckStore> settingsRepositoryProvider;
    public final g_2<ChatStore> cartProvider;
    public final g_2<PaymentStore> promoProvider;
    public final g_2<PaymentApi2> orderServiceProvider;

    public DataComponent(AppComponent dependencies) {
        this.commonDependencies = dependencies;
        // Every provider below receives this one commonProvider, so all fourteen services are
        // built from the same y_2 source.
        this.commonProvider = new CommonDependenciesProvider(dependencies);
        // The same factory class recurs with different integers for fields of different types.
        // ServiceProvider takes 1 here and 3 for cartProvider, PaymentServiceFactory takes 1 and
        // 0, and ServiceFactory takes 3 and 2. The integer, not the class, picks what is built, so
        // change it only together with the field's type.
        this.employeeAuthProvider = L8.i_2.a(
                new ServiceProvider(commonProvider, 1));
        this.authProvider = L8.i_2.a(
                new BarcodeServiceFactory(commonProvider, 0));
        this.tokenProvider = L8.i_2.a(
                new DeliveryServiceFactory(commonProvider, 0));
        this.addressRepositoryProvider = L8.i_2.a(
                new MultiServiceFactory(commonProvider, 3));
        // This is ru.dalvoza.data.auth.ServiceFactory, not the imported app.payment.ServiceFactory
        // used for settingsRepositoryProvider and orderServiceProvider.
        this.registrationProvider = L8.i_2.a(
                new ru.dalvoza.data.auth.ServiceFactory(commonProvider, 4));
        this.networkProvider = L8.i_2.a(
                new NetworkServiceFactory(commonProvider, 1));
        this.pickupPointProvider = L8.i_2.a(
                new PickupPointServiceFactory(commonProvider, 1));
        this.storageProvider = L8.i_2.a(
                new ServiceFactory2(commonProvider, 2));
        this.userSessionProvider = L8.i_2.a(
                new CartServiceFactory(commonProvider, 2));
        this.orderProvider = L8.i_2.a(
                new PaymentServiceFactory(commonProvider, 1));
        this.settingsRepositoryProvider = L8.i_2.a(
                new ServiceFactory(commonProvider, 3));
        this.cartProvider = L8.i_2.a(
                new ServiceProvider(commonProvider, 3));
        this.promoProvider = L8.i_2.a(
                new PaymentServiceFactory(commonProvider, 0));
        this.orderServiceProvider = L8.i_2.a(
                new ServiceFactory(commonProvider, 2));
    }

    /**
     * Provider-backed accessors return the object held by a field whose name differs from the
     * accessor's, so trace them by return type. For example, catalogRepository yields the
     * ActionReasonApi from addressRepositoryProvider.
     */
    @Override
    public final ActionReasonApi catalogRepository() {
        return addressRepositoryProvider.get();
    }

    /**
     * Pass-through accessors forward to commonDependencies on every call and hold nothing
     * themselves. Each result goes through e6.d_2.b before it is returned.
     */
    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater updater = commonDependencies.getInAppUpdater();
        e6.d_2.b(updater);
        return updater;
    }

    @Override
    public final PlatformServicesProvider getOrderService() {
        PlatformServicesProvider services = commonDependencies.getOrderService();
        e6.d_2.b(services);
        return services;
    }

    @Override
    public final RxSchedulers getRxScheduler() {
        RxSchedulers schedulers = commonDependencies.getRxScheduler();
        e6.d_2.b(schedulers);
        return schedulers;
    }

    @Override
    public final CartStore cartRepository() {
        return userSessionProvider.get();
    }

    @Override
    public final DeviceRegistrationStorage getRegistrationRepository() {
        DeviceRegistrationStorage storage = commonDependencies.getRegistrationRepository();
        e6.d_2.b(storage);
        return storage;
    }

    @Override
    public final ProfileApi orderRepository() {
        return pickupPointProvider.get();
    }

    @Override
    public final RegionHolder getRegionHolder() {
        RegionHolder holder = commonDependencies.getRegionHolder();
        e6.d_2.b(holder);
        return holder;
    }

    @Override
    public final PickupStore paymentRepository() {
        return storageProvider.get();
    }

    @Override
    public final JsonSerializer getJsonSerializer() {
        JsonSerializer serializer = commonDependencies.getJsonSerializer();
        e6.d_2.b(serializer);
        return serializer;
    }

    @Override
    public final PaymentStore addressRepository() {
        return promoProvider.get();
    }

    @Override
    public final EmployeeAuthApi employeeAuthSource() {
        return employeeAuthProvider.get();
    }

    @Override
    public final TaskStore profileRepository() {
        return orderProvider.get();
    }

    @Override
    public final ErrorLogger.Factory getErrorLoggerFactory() {
        ErrorLogger.Factory factory = commonDependencies.getErrorLoggerFactory();
        e6.d_2.b(factory);
        return factory;
    }

    @Override
    public final RemoteApi getRemoteApi() {
        RemoteApi remoteApi = commonDependencies.getRemoteApi();
        e6.d_2.b(remoteApi);
        return remoteApi;
    }

    @Override
    public final PaymentApi2 paymentApi() {
        return orderServiceProvider.get();
    }

    /**
     * This SettingsProvider is app.di.SettingsProvider, a different class from the nested
     * SettingsProvider in AnalyticsComponent.
     */
    @Override
    public final SettingsProvider getSettingsProvider() {
        SettingsProvider settingsProvider = commonDependencies.getSettingsProvider();
        e6.d_2.b(settingsProvider);
        return settingsProvider;
    }

    /**
     * Go by the types when calling these accessors. getAnalyticsTracker yields a CrashReporter,
     * getCrashReporter yields a PushTokenRepository, getLogger yields a RequestFactory, and
     * getSessionStore yields a DeviceIdentifiersSource.
     */
    @Override
    public final CrashReporter getAnalyticsTracker() {
        CrashReporter reporter = commonDependencies.getAnalyticsTracker();
        e6.d_2.b(reporter);
        return reporter;
    }

    @Override
    public final Gson getGson() {
        Gson gson = commonDependencies.getGson();
        e6.d_2.b(gson);
        return gson;
    }

    @Override
    public final FcmDeviceApi getRegistrationService() {
        FcmDeviceApi deviceApi = commonDependencies.getRegistrationService();
        e6.d_2.b(deviceApi);
        return deviceApi;
    }

    @Override
    public final AuthStateStore getAuthHolder() {
        AuthStateStore stateStore = commonDependencies.getAuthHolder();
        e6.d_2.b(stateStore);
        return stateStore;
    }

    @Override
    public final OrderApi getOrderRepository() {
        OrderApi orderApi = commonDependencies.getOrderRepository();
        e6.d_2.b(orderApi);
        return orderApi;
    }

    @Override
    public final CommonModule getForbiddenSubscriber() {
        CommonModule commonModule = commonDependencies.getForbiddenSubscriber();
        e6.d_2.b(commonModule);
        return commonModule;
    }

    @Override
    public final ChatStore notificationRepository() {
        return cartProvider.get();
    }

    @Override
    public final Context getContext() {
        Context context = commonDependencies.getContext();
        e6.d_2.b(context);
        return context;
    }

    @Override
    public final RequestFactory getLogger() {
        RequestFactory requestFactory = commonDependencies.getLogger();
        e6.d_2.b(requestFactory);
        return requestFactory;
    }

    @Override
    public final KeyValueStorage getStorageManager() {
        KeyValueStorage storage = commonDependencies.getStorageManager();
        e6.d_2.b(storage);
        return storage;
    }

    @Override
    public final OutletApi authRepository() {
        return networkProvider.get();
    }

    @Override
    public final PushTokenRepository getCrashReporter() {
        PushTokenRepository repository = commonDependencies.getCrashReporter();
        e6.d_2.b(repository);
        return repository;
    }

    @Override
    public final CheckApi tokenStorage() {
        return authProvider.get();
    }

    @Override
    public final Repository getFeatureFlags() {
        Repository repository = commonDependencies.getFeatureFlags();
        e6.d_2.b(repository);
        return repository;
    }

    @Override
    public final ReferralStore reviewRepository() {
        return registrationProvider.get();
    }

    @Override
    public final Clock getClock() {
        Clock clock = commonDependencies.getClock();
        e6.d_2.b(clock);
        return clock;
    }

    /**
     * Returns the same y_2 that commonProvider hands to every factory in the constructor.
     */
    @Override
    public final y_2 getRetrofit() {
        y_2 retrofit = commonDependencies.getRetrofit();
        e6.d_2.b(retrofit);
        return retrofit;
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        SharedPreferences preferences = commonDependencies.getSharedPreferences();
        e6.d_2.b(preferences);
        return preferences;
    }

    @Override
    public final NetworkInfo getNetworkInfo() {
        NetworkInfo networkInfo = commonDependencies.getNetworkInfo();
        e6.d_2.b(networkInfo);
        return networkInfo;
    }

    @Override
    public final DeviceIdentifiersSource getSessionStore() {
        DeviceIdentifiersSource identifiersSource = commonDependencies.getSessionStore();
        e6.d_2.b(identifiersSource);
        return identifiersSource;
    }

    @Override
    public final Network getNetworkComponent() {
        Network network = commonDependencies.getNetworkComponent();
        e6.d_2.b(network);
        return network;
    }

    @Override
    public final ErrorLogger getErrorLogger() {
        ErrorLogger errorLogger = commonDependencies.getErrorLogger();
        e6.d_2.b(errorLogger);
        return errorLogger;
    }

    @Override
    public final BuildConfig getBuildConfig() {
        BuildConfig buildConfig = commonDependencies.getBuildConfig();
        e6.d_2.b(buildConfig);
        return buildConfig;
    }

    @Override
    public final AuthApi getAuthManager() {
        AuthApi authApi = commonDependencies.getAuthManager();
        e6.d_2.b(authApi);
        return authApi;
    }

    @Override
    public final TokenStorage getTokenStorage() {
        TokenStorage tokenStorage = commonDependencies.getTokenStorage();
        e6.d_2.b(tokenStorage);
        return tokenStorage;
    }

    @Override
    public final CheckStore storeRepository() {
        return settingsRepositoryProvider.get();
    }

    @Override
    public final OrderDeliveryApi sessionRepository() {
        return tokenProvider.get();
    }

    @Override
    public final SharedInstanceHolder getRxBus() {
        SharedInstanceHolder holder = commonDependencies.getRxBus();
        e6.d_2.b(holder);
        return holder;
    }

    /**
     * get() yields the y_2 from commonDependencies, reading it anew on each call. This is the only
     * value the fourteen factories receive from this provider.
     */
    public static final class CommonDependenciesProvider implements g_2 {

        public final AppComponent commonDependencies;

        public CommonDependenciesProvider(AppComponent commonDependencies) {
            this.commonDependencies = commonDependencies;
        }

        @Override
        public final Object get() {
            y_2 retrofit = commonDependencies.getRetrofit();
            e6.d_2.b(retrofit);
            return retrofit;
        }
    }
}
