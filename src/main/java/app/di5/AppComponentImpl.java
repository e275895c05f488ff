/*
 * Dependency container that hands out app services. Most getters pass through to the wrapped
 * common AppComponent, and the rest come from providers built once in the constructor. Every
 * provider factory receives the same RetrofitProvider plus an int argument, and each factory is
 * wrapped with Providers.cached. Pass-through getters run the common component's result through
 * Preconditions2.checkNotNull and return it. RetrofitProvider asks the common component for its
 * Retrofit on each get, so the factories see whatever Retrofit that component supplies at the
 * time.
 */
package app.di5;

import inject.Provider;
import inject.Providers;

import app.buildvars.BuildConfig;
import app.di.SettingsProvider;
import app.di.TokenStorage;
import app.payment.MultiServiceFactory;
import services.ServiceProvider;
import search.SearchServiceFactory;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import appservice.AppService;
import checkout.CheckoutApi;
import checkout.CheckoutServiceFactory;
import checks.Preconditions2;
import crash.CrashReporter;
import dataprovider.DataProvider;
import device.DeviceIdentifiersSource;
import discount.DiscountApi;
import cd.ErrorLogger;
import json.JsonSerializer;
import platform.PlatformServicesProvider;
import push.token.PushTokenRepository;
import remote.RemoteApi;
import datasource.Repository;
import datasource.RequestFactory;
import retrofit2.Retrofit;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.addresses.AddressesApi;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.auth.ServiceFactory;
import ru.dalvoza.data.cart.CartApi;
import ru.dalvoza.data.cart.RetrofitServiceFactory;
import ru.dalvoza.data.catalog.CatalogApi;
import ru.dalvoza.data.common.CommonApi;
import ru.dalvoza.data.common.SwitchingProvider;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.data.syrinix.ImportantDatesApi;
import ru.dalvoza.data.loyalty.LoyaltyApi;
import ru.dalvoza.data.mediafileupload.MediaFileUploadApi;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.order.OrderApi;
import ru.dalvoza.data.order.PaymentApi;
import ru.dalvoza.data.pickup_point.PickupPointApi;
import ru.dalvoza.data.pickup_point.PickupPointServiceFactory;
import ru.dalvoza.data.profile.ProfileApi;
import ru.dalvoza.data.profile.ProfileProvider;
import ru.dalvoza.data.profile.subscriptions.SubscriptionApi;
import ru.dalvoza.data.promotion.PromotionApi;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.registration.FcmDeviceApi;
import ru.dalvoza.data.shop.ShopsApi;
import ru.dalvoza.data.shop.ShopsSearchApi;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.platform.inappupdate.InAppUpdater;

public final class AppComponentImpl implements AppComponent {
/**
 * Shared by every provider factory below; it holds no Retrofit itself and resolves one through
 * commonComponent on each get.
 */
public final RetrofitProvider retrofitProvider;

/**
 * Source for every pass-through getter and for retrofitProvider.
 */
public final ru.dalvoza.data.di.common.AppComponent commonComponent;

/**
 * Built with the addresses package's ServiceProvider, the same class as loyaltyProvider; the two
 * differ only in the int argument (0 here, 2 there).
 */
public final Provider<AddressesApi> addressesProvider;

/**
 * RetrofitServiceFactory with 0; promotionProvider uses the same class with 1.
 */
public final Provider<CartApi> cartProvider;

public final Provider<CatalogApi> catalogProvider;

/**
 * ServiceFactory with 3; mediaFileUploadProvider uses the same class with 2.
 */
public final Provider<ShopsApi> shopProvider;

public final Provider<ShopsSearchApi> shopItemProvider;

public final Provider<PickupPointApi> pickupPointProvider;

/**
 * services.ServiceProvider with 5; orderProvider (3) and importantDatesProvider (2) use the same
 * class.
 */
public final Provider<DiscountApi> discountProvider;

public final Provider<ProfileApi> profileProvider;

public final Provider<LoyaltyApi> loyaltyProvider;

public final Provider<SubscriptionApi> subscriptionProvider;

public final Provider<PromotionApi> promotionProvider;

public final Provider<CheckoutApi> checkoutProvider;

public final Provider<CommonApi> commonProvider;

/**
 * Named orderProvider but typed PaymentApi; it backs getOrderApi, while getOrderRepository returns
 * an OrderApi taken from commonComponent instead.
 */
public final Provider<PaymentApi> orderProvider;

public final Provider<ImportantDatesApi> importantDatesProvider;

public final Provider<MediaFileUploadApi> mediaFileUploadProvider;

/**
 * The parameter becomes the single source of both the pass-through values and the Retrofit used by
 * the factories.
 */
public AppComponentImpl(ru.dalvoza.data.di.common.AppComponent commonComponentParam) {

this.commonComponent = commonComponentParam;
// Must be assigned before the factories below: a blank final field cannot be read by simple name
// before it is definitely assigned, so moving this line down fails to compile.
this.retrofitProvider = new AppComponentImpl.RetrofitProvider(commonComponentParam);
// Three different classes share the simple name ServiceProvider:
// ru.dalvoza.data.addresses.ServiceProvider, the imported services.ServiceProvider and
// factory.ServiceProvider. The two not imported are written fully qualified.
this.addressesProvider = Providers.cached(new ru.dalvoza.data.addresses.ServiceProvider(retrofitProvider, 0));
cartProvider = Providers.cached(new RetrofitServiceFactory(retrofitProvider, 0));
// MultiServiceFactory and SearchServiceFactory each back a single provider, both with the int
// argument 2.
catalogProvider = Providers.cached(new MultiServiceFactory(retrofitProvider, 2));
shopProvider = Providers.cached(new ServiceFactory(retrofitProvider, 3));
shopItemProvider = Providers.cached(new SearchServiceFactory(retrofitProvider, 2));
pickupPointProvider = Providers.cached(new PickupPointServiceFactory(retrofitProvider, 0));
discountProvider = Providers.cached(new ServiceProvider(retrofitProvider, 5));
profileProvider = Providers.cached(new ProfileProvider(retrofitProvider, 0));
loyaltyProvider = Providers.cached(new ru.dalvoza.data.addresses.ServiceProvider(retrofitProvider, 2));
subscriptionProvider = Providers.cached(new factory.ServiceProvider(retrofitProvider, 1));
promotionProvider = Providers.cached(new RetrofitServiceFactory(retrofitProvider, 1));
checkoutProvider = Providers.cached(new CheckoutServiceFactory(retrofitProvider, 0));
// SwitchingProvider with 0 backs getCommonRepository, which returns a CommonApi.
commonProvider = Providers.cached(new SwitchingProvider(retrofitProvider, 0));
orderProvider = Providers.cached(new ServiceProvider(retrofitProvider, 3));
importantDatesProvider = Providers.cached(new ServiceProvider(retrofitProvider, 2));
mediaFileUploadProvider = Providers.cached(new ServiceFactory(retrofitProvider, 2));
}

@Override
public ProfileApi getProfileApi() {
// Provider-backed getters return whatever the cached provider yields, with no null check, unlike
// the pass-through getters.
return profileProvider.get();
}

@Override
public CommonApi getCommonRepository() {
return commonProvider.get();
}

@Override
public JsonSerializer getJsonSerializer() {

// Pass-through getters query commonComponent on each call. The value is checked with
// Preconditions2.checkNotNull and then returned unchanged, since the check's return value is not
// used.
JsonSerializer serializer = this.commonComponent.getJsonSerializer();
Preconditions2.checkNotNull(serializer);
return serializer;
}

@Override
public CheckoutApi getCheckoutApi() {
return checkoutProvider.get();
}

@Override
public CatalogApi getCatalogApi() {
return catalogProvider.get();
}

@Override
public PickupPointApi getPickupPointApi() {
return pickupPointProvider.get();
}

@Override
public ru.dalvoza.data.shop.ShopsApi getShopApi() {
// Returns ShopsApi, a different type from the ShopsSearchApi that getShopRepositoryApi returns.
return shopProvider.get();
}

@Override
public ErrorLogger.Factory getErrorLoggerFactory() {

ErrorLogger.Factory factory = this.commonComponent.getErrorLoggerFactory();
Preconditions2.checkNotNull(factory);
return factory;
}

@Override
public RemoteApi getRemoteApi() {

RemoteApi remoteApi = this.commonComponent.getRemoteApi();
Preconditions2.checkNotNull(remoteApi);
return remoteApi;
}

@Override
public SettingsProvider getSettingsProvider() {

SettingsProvider settingsProvider = this.commonComponent.getSettingsProvider();
Preconditions2.checkNotNull(settingsProvider);
return settingsProvider;
}

@Override
public MediaFileUploadApi getMediaUploadApi() {
return mediaFileUploadProvider.get();
}

@Override
public Gson getGson() {

Gson gson = this.commonComponent.getGson();
Preconditions2.checkNotNull(gson);
return gson;
}

@Override
public FcmDeviceApi getRegistrationService() {

FcmDeviceApi deviceApi = this.commonComponent.getRegistrationService();
Preconditions2.checkNotNull(deviceApi);
return deviceApi;
}

@Override
public AuthStateStore getAuthHolder() {

AuthStateStore authState = this.commonComponent.getAuthHolder();
Preconditions2.checkNotNull(authState);
return authState;
}

@Override
public OrderApi getOrderRepository() {

// Comes from commonComponent, not from orderProvider; getOrderApi further down returns the
// provider's PaymentApi.
OrderApi orderApi = this.commonComponent.getOrderRepository();
Preconditions2.checkNotNull(orderApi);
return orderApi;
}

@Override
public CommonModule getForbiddenSubscriber() {

// The common component's getForbiddenSubscriber returns a CommonModule, and it is forwarded as is.
CommonModule module = this.commonComponent.getForbiddenSubscriber();
Preconditions2.checkNotNull(module);
return module;
}

@Override
public LoyaltyApi getLoyaltyApi() {
return loyaltyProvider.get();
}

@Override
public PaymentApi getOrderApi() {
// PaymentApi from orderProvider; see getOrderRepository for the OrderApi.
return orderProvider.get();
}

@Override
public CrashReporter getCrashReporter() {

CrashReporter crashReporter = this.commonComponent.getCrashReporter();
Preconditions2.checkNotNull(crashReporter);
return crashReporter;
}

@Override
public AddressesApi getAddressesApi() {
return addressesProvider.get();
}

@Override
public InAppUpdater getInAppUpdater() {

InAppUpdater updater = this.commonComponent.getInAppUpdater();
Preconditions2.checkNotNull(updater);
return updater;
}

@Override
public ImportantDatesApi getImportantDatesApi() {
return importantDatesProvider.get();
}

@Override
public KeyValueStorage getKeyValueStorage() {

KeyValueStorage storage = this.commonComponent.getKeyValueStorage();
Preconditions2.checkNotNull(storage);
return storage;
}

@Override
public Context getContext() {

Context context = this.commonComponent.getContext();
Preconditions2.checkNotNull(context);
return context;
}

@Override
public RequestFactory getRequestFactory() {

RequestFactory requestFactory = this.commonComponent.getRequestFactory();
Preconditions2.checkNotNull(requestFactory);
return requestFactory;
}

@Override
public PushTokenRepository getPushTokenRepository() {

PushTokenRepository tokenRepository = this.commonComponent.getPushTokenRepository();
Preconditions2.checkNotNull(tokenRepository);
return tokenRepository;
}

@Override
public Repository getRepository() {

Repository repository = this.commonComponent.getRepository();
Preconditions2.checkNotNull(repository);
return repository;
}

@Override
public DataProvider getDataProvider() {

DataProvider dataProvider = this.commonComponent.getDataProvider();
Preconditions2.checkNotNull(dataProvider);
return dataProvider;
}

@Override
public Retrofit getRetrofit() {

// Same lookup that RetrofitProvider.get performs for the provider factories, so both see the same
// Retrofit the common component returns.
Retrofit retrofit = this.commonComponent.getRetrofit();
Preconditions2.checkNotNull(retrofit);
return retrofit;
}

@Override
public DiscountApi getDiscountApi() {
return discountProvider.get();
}

@Override
public SharedPreferences getSharedPreferences() {

SharedPreferences preferences = this.commonComponent.getSharedPreferences();
Preconditions2.checkNotNull(preferences);
return preferences;
}

@Override
public PlatformServicesProvider getPlatformServices() {

PlatformServicesProvider platformServices = this.commonComponent.getPlatformServices();
Preconditions2.checkNotNull(platformServices);
return platformServices;
}

@Override
public DeviceIdentifiersSource getDeviceIdentifiersSource() {

DeviceIdentifiersSource identifiersSource = this.commonComponent.getDeviceIdentifiersSource();
Preconditions2.checkNotNull(identifiersSource);
return identifiersSource;
}

@Override
public Network getNetworkComponent() {

Network network = this.commonComponent.getNetworkComponent();
Preconditions2.checkNotNull(network);
return network;
}

@Override
public ErrorLogger getErrorLogger() {

ErrorLogger errorLogger = this.commonComponent.getErrorLogger();
Preconditions2.checkNotNull(errorLogger);
return errorLogger;
}

@Override
public ShopsSearchApi getShopRepositoryApi() {
// Backed by shopItemProvider, which yields ShopsSearchApi, not the ShopsApi of getShopApi.
return shopItemProvider.get();
}

@Override
public PromotionApi getPromotionApi() {
return promotionProvider.get();
}

@Override
public TokenStorage getTokenStorage() {

TokenStorage tokenStorage = this.commonComponent.getTokenStorage();
Preconditions2.checkNotNull(tokenStorage);
return tokenStorage;
}

@Override
public SubscriptionApi getSubscriptionApi() {
return subscriptionProvider.get();
}

@Override
public DeviceRegistrationStorage getRegistrationRepository() {

DeviceRegistrationStorage registrationStorage = this.commonComponent.getRegistrationRepository();
Preconditions2.checkNotNull(registrationStorage);
return registrationStorage;
}

@Override
public CartApi getCartApi() {
return cartProvider.get();
}

@Override
public BuildConfig getBuildConfig() {

BuildConfig buildConfig = this.commonComponent.getBuildConfig();
Preconditions2.checkNotNull(buildConfig);
return buildConfig;
}

@Override
public AuthApi getAuthManager() {

AuthApi authApi = this.commonComponent.getAuthManager();
Preconditions2.checkNotNull(authApi);
return authApi;
}

@Override
public SharedInstanceHolder getRxBus() {

SharedInstanceHolder holder = this.commonComponent.getRxBus();
Preconditions2.checkNotNull(holder);
return holder;
}

@Override
public AppService getAppService() {

AppService appService = this.commonComponent.getAppService();
Preconditions2.checkNotNull(appService);
return appService;
}

@Override
public RxSchedulers getRxScheduler() {

RxSchedulers schedulers = this.commonComponent.getRxScheduler();
Preconditions2.checkNotNull(schedulers);
return schedulers;
}

@Override
public RegionHolder getRegionHolder() {

RegionHolder regionHolder = this.commonComponent.getRegionHolder();
Preconditions2.checkNotNull(regionHolder);
return regionHolder;
}

/**
 * Implements the raw Provider type, so get is declared to return Object even though it always
 * yields a Retrofit.
 */
public static final class RetrofitProvider implements Provider {

    public final ru.dalvoza.data.di.common.AppComponent commonComponent;

    public RetrofitProvider(ru.dalvoza.data.di.common.AppComponent commonComponent) {
        this.commonComponent = commonComponent;
    }

    @Override
    public Object get() {
        // Nothing is cached here; how often this lookup runs depends on how the factories call
        // get.
        Retrofit retrofit = this.commonComponent.getRetrofit();
        Preconditions2.checkNotNull(retrofit);
        return retrofit;
    }
}
}
