/*
 * Builds a data-layer component on top of an AppComponent and serves it through the DataComponent2
 * methods. The constructor wraps fourteen service factories in separate SingleCheck providers, all
 * fed from one CommonDependenciesProvider that reads Retrofit from the AppComponent. It calls
 * get() on none of them, so each service is made the first time its accessor runs and is reused
 * afterwards. The other accessors read straight from the AppComponent on every call. A null value
 * from the AppComponent ends in a NullPointerException from checkNotNullFromComponent, raised
 * either in the accessor or in CommonDependenciesProvider.get().
 */
package app.data.injection;

import tasks.TaskStore;
import referral.ReferralStore;
import clock.Clock;
import billing.PaymentServiceFactory;
import billing.PaymentStore;
import cart.CartServiceFactory;
import dagger.internal.Provider;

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
import cd.ErrorLogger;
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

import retrofit2.Retrofit;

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
import ru.dalvoza.data.order.DeliveryCheckoutApi;
import ru.dalvoza.data.pickup_point.PickupPointServiceFactory;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.registration.FcmDeviceApi;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

/**
 * Each of the fourteen provider fields is read by exactly one accessor, and the pairs must be
 * matched by type. For example, paymentRepository() reads storageProvider for a PickupStore,
 * addressRepository() reads promoProvider for a PaymentStore, and tokenStorage() reads
 * authProvider for a CheckApi.
 */
public final class DataComponent implements DataComponent2 {

    /**
     * Sole outside source for this class: commonProvider and every pass-through accessor read from
     * it, and neither keeps what it returns.
     */
    public final AppComponent commonDependencies;
    public final CommonDependenciesProvider commonProvider;
    /**
     * SingleCheck.provider stores the factory's result after the first successful get() and
     * returns it from then on. It takes no lock, so two threads making the first call at the same
     * moment may each run the factory and receive different objects.
     */
    public final Provider<EmployeeAuthApi> employeeAuthProvider;
    public final Provider<CheckApi> authProvider;
    public final Provider<OrderDeliveryApi> tokenProvider;
    public final Provider<ActionReasonApi> addressRepositoryProvider;
    public final Provider<ReferralStore> registrationProvider;
    public final Provider<OutletApi> networkProvider;
    public final Provider<ProfileApi> pickupPointProvider;
    public final Provider<PickupStore> storageProvider;
    public final Provider<CartStore> userSessionProvider;
    public final Provider<TaskStore> orderProvider;
    public final Provider<CheckStore> settingsRepositoryProvider;
    public final Provider<ChatStore> cartProvider;
    public final Provider<PaymentStore> promoProvider;
    public final Provider<DeliveryCheckoutApi> orderServiceProvider;

    /**
     * commonProvider must be assigned before any factory is made, since every factory is handed
     * it; the fourteen providers take nothing from one another, so their order among themselves
     * does not matter.
     */
    public DataComponent(AppComponent dependencies) {
        this.commonDependencies = dependencies;
        // Every provider below receives this one commonProvider, so all fourteen services are
        // built from the same Retrofit source.
        this.commonProvider = new CommonDependenciesProvider(dependencies);
        // ServiceProvider is used again for cartProvider with 3 instead of 1; the two SingleCheck
        // wrappers are separate, so the EmployeeAuthApi and the ChatStore are cached apart.
        this.employeeAuthProvider = dagger.internal.SingleCheck.provider(
                new ServiceProvider(commonProvider, 1));
        this.authProvider = dagger.internal.SingleCheck.provider(
                new BarcodeServiceFactory(commonProvider, 0));
        this.tokenProvider = dagger.internal.SingleCheck.provider(
                new DeliveryServiceFactory(commonProvider, 0));
        this.addressRepositoryProvider = dagger.internal.SingleCheck.provider(
                new MultiServiceFactory(commonProvider, 3));
        // This is ru.dalvoza.data.auth.ServiceFactory, not the imported app.payment.ServiceFactory
        // used for settingsRepositoryProvider and orderServiceProvider.
        this.registrationProvider = dagger.internal.SingleCheck.provider(
                new ru.dalvoza.data.auth.ServiceFactory(commonProvider, 4));
        this.networkProvider = dagger.internal.SingleCheck.provider(
                new NetworkServiceFactory(commonProvider, 1));
        this.pickupPointProvider = dagger.internal.SingleCheck.provider(
                new PickupPointServiceFactory(commonProvider, 1));
        this.storageProvider = dagger.internal.SingleCheck.provider(
                new ServiceFactory2(commonProvider, 2));
        this.userSessionProvider = dagger.internal.SingleCheck.provider(
                new CartServiceFactory(commonProvider, 2));
        // PaymentServiceFactory serves both this TaskStore, with argument 1, and promoProvider's
        // PaymentStore, with argument 0; each sits behind its own cache.
        this.orderProvider = dagger.internal.SingleCheck.provider(
                new PaymentServiceFactory(commonProvider, 1));
        this.settingsRepositoryProvider = dagger.internal.SingleCheck.provider(
                new ServiceFactory(commonProvider, 3));
        this.cartProvider = dagger.internal.SingleCheck.provider(
                new ServiceProvider(commonProvider, 3));
        this.promoProvider = dagger.internal.SingleCheck.provider(
                new PaymentServiceFactory(commonProvider, 0));
        this.orderServiceProvider = dagger.internal.SingleCheck.provider(
                new ServiceFactory(commonProvider, 2));
    }

    /**
     * Hands out the cached ActionReasonApi that MultiServiceFactory builds on the first call.
     */
    @Override
    public final ActionReasonApi catalogRepository() {
        return addressRepositoryProvider.get();
    }

    /**
     * Pass-through accessors forward to commonDependencies on every call and hold nothing
     * themselves. Each result goes through dagger.internal.Preconditions.checkNotNullFromComponent before it is returned.
     */
    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater updater = commonDependencies.getInAppUpdater();
        dagger.internal.Preconditions.checkNotNullFromComponent(updater);
        return updater;
    }

    /**
     * Returns the PlatformServicesProvider from commonDependencies, despite the accessor's name,
     * after the same null check.
     */
    @Override
    public final PlatformServicesProvider getOrderService() {
        PlatformServicesProvider services = commonDependencies.getOrderService();
        dagger.internal.Preconditions.checkNotNullFromComponent(services);
        return services;
    }

    /**
     * Because checkNotNullFromComponent throws instead of returning, callers of this and the other
     * pass-through accessors never receive null.
     */
    @Override
    public final RxSchedulers getRxScheduler() {
        RxSchedulers schedulers = commonDependencies.getRxScheduler();
        dagger.internal.Preconditions.checkNotNullFromComponent(schedulers);
        return schedulers;
    }

    /**
     * Returns the CartStore from CartServiceFactory; if the factory throws on the first call,
     * SingleCheck stores nothing and the next call runs it again.
     */
    @Override
    public final CartStore cartRepository() {
        return userSessionProvider.get();
    }

    /**
     * DeviceRegistrationStorage comes straight from the AppComponent and is not cached here.
     */
    @Override
    public final DeviceRegistrationStorage getRegistrationRepository() {
        DeviceRegistrationStorage storage = commonDependencies.getRegistrationRepository();
        dagger.internal.Preconditions.checkNotNullFromComponent(storage);
        return storage;
    }

    /**
     * Returns the ProfileApi that PickupPointServiceFactory builds, cached after the first call.
     */
    @Override
    public final ProfileApi orderRepository() {
        return pickupPointProvider.get();
    }

    @Override
    public final RegionHolder getRegionHolder() {
        RegionHolder holder = commonDependencies.getRegionHolder();
        dagger.internal.Preconditions.checkNotNullFromComponent(holder);
        return holder;
    }

    @Override
    public final PickupStore paymentRepository() {
        return storageProvider.get();
    }

    /**
     * This JsonSerializer and the Gson from getGson are separate AppComponent values; nothing here
     * links them.
     */
    @Override
    public final JsonSerializer getJsonSerializer() {
        JsonSerializer serializer = commonDependencies.getJsonSerializer();
        dagger.internal.Preconditions.checkNotNullFromComponent(serializer);
        return serializer;
    }

    @Override
    public final PaymentStore addressRepository() {
        return promoProvider.get();
    }

    /**
     * Cached EmployeeAuthApi from the ServiceProvider created with 1.
     */
    @Override
    public final EmployeeAuthApi employeeAuthSource() {
        return employeeAuthProvider.get();
    }

    @Override
    public final TaskStore profileRepository() {
        return orderProvider.get();
    }

    /**
     * Returns the ErrorLogger.Factory, while getErrorLogger returns a ready ErrorLogger; the two
     * are fetched independently from the AppComponent.
     */
    @Override
    public final ErrorLogger.Factory getErrorLoggerFactory() {
        ErrorLogger.Factory factory = commonDependencies.getErrorLoggerFactory();
        dagger.internal.Preconditions.checkNotNullFromComponent(factory);
        return factory;
    }

    @Override
    public final RemoteApi getRemoteApi() {
        RemoteApi remoteApi = commonDependencies.getRemoteApi();
        dagger.internal.Preconditions.checkNotNullFromComponent(remoteApi);
        return remoteApi;
    }

    /**
     * Cached DeliveryCheckoutApi from app.payment.ServiceFactory created with 2.
     */
    @Override
    public final DeliveryCheckoutApi paymentApi() {
        return orderServiceProvider.get();
    }

    @Override
    public final SettingsProvider getSettingsProvider() {
        SettingsProvider settingsProvider = commonDependencies.getSettingsProvider();
        dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
        return settingsProvider;
    }

    @Override
    public final CrashReporter getAnalyticsTracker() {
        CrashReporter reporter = commonDependencies.getAnalyticsTracker();
        dagger.internal.Preconditions.checkNotNullFromComponent(reporter);
        return reporter;
    }

    /**
     * Gson is fetched from the AppComponent on each call and null-checked, not stored.
     */
    @Override
    public final Gson getGson() {
        Gson gson = commonDependencies.getGson();
        dagger.internal.Preconditions.checkNotNullFromComponent(gson);
        return gson;
    }

    @Override
    public final FcmDeviceApi getRegistrationService() {
        FcmDeviceApi deviceApi = commonDependencies.getRegistrationService();
        dagger.internal.Preconditions.checkNotNullFromComponent(deviceApi);
        return deviceApi;
    }

    @Override
    public final AuthStateStore getAuthHolder() {
        AuthStateStore stateStore = commonDependencies.getAuthHolder();
        dagger.internal.Preconditions.checkNotNullFromComponent(stateStore);
        return stateStore;
    }

    @Override
    public final OrderApi getOrderRepository() {
        OrderApi orderApi = commonDependencies.getOrderRepository();
        dagger.internal.Preconditions.checkNotNullFromComponent(orderApi);
        return orderApi;
    }

    /**
     * Returns the AppComponent's CommonModule value, null-checked.
     */
    @Override
    public final CommonModule getForbiddenSubscriber() {
        CommonModule commonModule = commonDependencies.getForbiddenSubscriber();
        dagger.internal.Preconditions.checkNotNullFromComponent(commonModule);
        return commonModule;
    }

    @Override
    public final ChatStore notificationRepository() {
        return cartProvider.get();
    }

    @Override
    public final Context getContext() {
        Context context = commonDependencies.getContext();
        dagger.internal.Preconditions.checkNotNullFromComponent(context);
        return context;
    }

    /**
     * Returns a RequestFactory from the AppComponent, whatever the accessor's name suggests.
     */
    @Override
    public final RequestFactory getLogger() {
        RequestFactory requestFactory = commonDependencies.getLogger();
        dagger.internal.Preconditions.checkNotNullFromComponent(requestFactory);
        return requestFactory;
    }

    @Override
    public final KeyValueStorage getStorageManager() {
        KeyValueStorage storage = commonDependencies.getStorageManager();
        dagger.internal.Preconditions.checkNotNullFromComponent(storage);
        return storage;
    }

    /**
     * Cached OutletApi built by NetworkServiceFactory.
     */
    @Override
    public final OutletApi authRepository() {
        return networkProvider.get();
    }

    /**
     * Returns a PushTokenRepository from the AppComponent.
     */
    @Override
    public final PushTokenRepository getCrashReporter() {
        PushTokenRepository repository = commonDependencies.getCrashReporter();
        dagger.internal.Preconditions.checkNotNullFromComponent(repository);
        return repository;
    }

    /**
     * Cached CheckApi from BarcodeServiceFactory; unrelated to getTokenStorage(), which passes
     * through a TokenStorage.
     */
    @Override
    public final CheckApi tokenStorage() {
        return authProvider.get();
    }

    @Override
    public final Repository getFeatureFlags() {
        Repository repository = commonDependencies.getFeatureFlags();
        dagger.internal.Preconditions.checkNotNullFromComponent(repository);
        return repository;
    }

    /**
     * Cached ReferralStore from ru.dalvoza.data.auth.ServiceFactory created with 4.
     */
    @Override
    public final ReferralStore reviewRepository() {
        return registrationProvider.get();
    }

    /**
     * Clock is read from the AppComponent on every call.
     */
    @Override
    public final Clock getClock() {
        Clock clock = commonDependencies.getClock();
        dagger.internal.Preconditions.checkNotNullFromComponent(clock);
        return clock;
    }

    /**
     * Returns the same Retrofit that commonProvider hands to every factory in the constructor.
     */
    @Override
    public final Retrofit getRetrofit() {
        Retrofit retrofit = commonDependencies.getRetrofit();
        dagger.internal.Preconditions.checkNotNullFromComponent(retrofit);
        return retrofit;
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        SharedPreferences preferences = commonDependencies.getSharedPreferences();
        dagger.internal.Preconditions.checkNotNullFromComponent(preferences);
        return preferences;
    }

    @Override
    public final NetworkInfo getNetworkInfo() {
        NetworkInfo networkInfo = commonDependencies.getNetworkInfo();
        dagger.internal.Preconditions.checkNotNullFromComponent(networkInfo);
        return networkInfo;
    }

    /**
     * Returns a DeviceIdentifiersSource from the AppComponent, null-checked.
     */
    @Override
    public final DeviceIdentifiersSource getSessionStore() {
        DeviceIdentifiersSource identifiersSource = commonDependencies.getSessionStore();
        dagger.internal.Preconditions.checkNotNullFromComponent(identifiersSource);
        return identifiersSource;
    }

    @Override
    public final Network getNetworkComponent() {
        Network network = commonDependencies.getNetworkComponent();
        dagger.internal.Preconditions.checkNotNullFromComponent(network);
        return network;
    }

    /**
     * A ready ErrorLogger, fetched separately from the factory returned by getErrorLoggerFactory.
     */
    @Override
    public final ErrorLogger getErrorLogger() {
        ErrorLogger errorLogger = commonDependencies.getErrorLogger();
        dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
        return errorLogger;
    }

    /**
     * BuildConfig passes through unchanged after the null check.
     */
    @Override
    public final BuildConfig getBuildConfig() {
        BuildConfig buildConfig = commonDependencies.getBuildConfig();
        dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
        return buildConfig;
    }

    @Override
    public final AuthApi getAuthManager() {
        AuthApi authApi = commonDependencies.getAuthManager();
        dagger.internal.Preconditions.checkNotNullFromComponent(authApi);
        return authApi;
    }

    /**
     * Passes through the AppComponent's TokenStorage; tokenStorage() is a different accessor that
     * returns the cached CheckApi.
     */
    @Override
    public final TokenStorage getTokenStorage() {
        TokenStorage tokenStorage = commonDependencies.getTokenStorage();
        dagger.internal.Preconditions.checkNotNullFromComponent(tokenStorage);
        return tokenStorage;
    }

    /**
     * Cached CheckStore from app.payment.ServiceFactory created with 3.
     */
    @Override
    public final CheckStore storeRepository() {
        return settingsRepositoryProvider.get();
    }

    /**
     * Cached OrderDeliveryApi built by DeliveryServiceFactory.
     */
    @Override
    public final OrderDeliveryApi sessionRepository() {
        return tokenProvider.get();
    }

    /**
     * SharedInstanceHolder comes from the AppComponent and is checked for null on each call.
     */
    @Override
    public final SharedInstanceHolder getRxBus() {
        SharedInstanceHolder holder = commonDependencies.getRxBus();
        dagger.internal.Preconditions.checkNotNullFromComponent(holder);
        return holder;
    }

    /**
     * get() yields the Retrofit from commonDependencies, reading it anew on each call. This is the only
     * value the fourteen factories receive from this provider.
     */
    public static final class CommonDependenciesProvider implements Provider {

        /**
         * Holds the AppComponent rather than its Retrofit, so Retrofit is read when get() runs,
         * not when DataComponent is constructed.
         */
        public final AppComponent commonDependencies;

        public CommonDependenciesProvider(AppComponent commonDependencies) {
            this.commonDependencies = commonDependencies;
        }

        /**
         * A null Retrofit from the AppComponent throws NullPointerException here, so no factory
         * gets null through this provider; the return type is Object because Provider is
         * implemented raw.
         */
        @Override
        public final Object get() {
            Retrofit retrofit = commonDependencies.getRetrofit();
            dagger.internal.Preconditions.checkNotNullFromComponent(retrofit);
            return retrofit;
        }
    }
}
