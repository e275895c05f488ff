/*
 * Implements both AppComponent and ApplicationComponent as a pure forwarding layer over five
 * components passed to the constructor. Almost every getter follows the same pattern: fetch one
 * object from a delegate, pass it to Preconditions2.checkNotNull, then return it. appComponent
 * serves the app-wide basics, coreComponent and domainComponent serve the data sources,
 * commonComponent serves permissions and error resolution, and platformComponent serves analytics.
 * Nothing is cached and no state changes after construction, so the getters can be called in any
 * order and each call reaches the delegate again.
 */
package app.di4;

import android.content.Context;

import app.bonus.BonusRepository;
import app.buildvars.BuildConfig;
import app.checkout.CheckDataSource;
import app.di.ApplicationComponent;
import app.di.SettingsProvider;
import app.di.TokenStorage;
import app.di5.DomainComponent;
import app.employee.registration.EmployeeDeviceRegistrationDataSource;
import app.registration.RegistrationSource;
import app.resolution.LocationResolvableCoordinator;
import app.upload.MediaUploader;
import biometric.BiometricDataSource;
import com.google.gson.Gson;
import crash.CrashReporter;
import datasource.Repository;
import datasource.RequestFactory;
import dates.ImportantDateRepository;
import delivery.DeliveryDataSource;
import device.DeviceIdentifiersSource;
import env.Environment;
import geo.LocationCalculator;
import inject.Preconditions2;
import json.JsonSerializer;
import cd.ErrorLogger;
import map.MapRepository;
import notifications.NotificationDataSource;
import orders.ErrorResolver;
import orders.OrderLoader;
import payment.PaymentSettings;
import platform.PlatformServicesProvider;
import push.PushRepository;
import push.token.PushTokenRepository;
import referral.ReferralRepository;
import ru.dalvoza.analytics.AnalyticsTracker;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.di.common.FeatureComponent;
import ru.dalvoza.device.registration.domain.DeviceIdentifiersDataSource;
import ru.dalvoza.di.PlatformComponent;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.GetCompanySettings;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.order.OrderApi;
import ru.dalvoza.domain.order.OrderDataSource;
import ru.dalvoza.domain.order.OrderRemoteDataSource;
import ru.dalvoza.domain.permissions.PermissionsComponent;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.location.LocationProvider;
import ru.dalvoza.platform.inappupdate.InAppUpdater;
import settings.SettingsService;
import shops.ShopsDataSource;

public final class AppComponentImpl implements AppComponent, ApplicationComponent {
    /**
     * Backs every getter from getEnvironment through getErrorLoggerFactory, in each case through
     * the getter of the same name.
     */
    public final ApplicationComponent appComponent;

    /**
     * Declared as app.di5.DomainComponent. Most data-source getters read from this one, usually
     * through a delegate method whose name differs from both the overriding method and the
     * returned type.
     */
    public final DomainComponent coreComponent;

    /**
     * Read only by getAnalytics.
     */
    public final PlatformComponent platformComponent;

    /**
     * Read only by getResources and getPermissions.
     */
    public final FeatureComponent commonComponent;

    /**
     * Fully qualified because the simple name DomainComponent is already imported from app.di5.
     * Each of its ten getters here is forwarded to a method of the same name on this component.
     */
    public final app.data.injection.DomainComponent domainComponent;

    /**
     * The parameter order (application, core, api, platform, common) is not the field order, and
     * the argument named api becomes domainComponent. No null check happens here, so a null
     * component only surfaces as a NullPointerException when a getter that uses it is called.
     */
    public AppComponentImpl(ApplicationComponent applicationComponent, DomainComponent core, app.data.injection.DomainComponent api, PlatformComponent platform, FeatureComponent common) {
        this.coreComponent = core;
        this.domainComponent = api;
        this.platformComponent = platform;
        this.commonComponent = common;
        this.appComponent = applicationComponent;
    }

    @Override
    public final Environment getEnvironment() {
        Environment environment = this.appComponent.getEnvironment();
        Preconditions2.checkNotNull(environment);
        return environment;
    }

    @Override
    public final BuildConfig getBuildConfig() {
        BuildConfig buildConfig = this.appComponent.getBuildConfig();
        Preconditions2.checkNotNull(buildConfig);
        return buildConfig;
    }

    @Override
    public final Context getContext() {
        Context provideContext = this.appComponent.getContext();
        Preconditions2.checkNotNull(provideContext);
        return provideContext;
    }

    @Override
    public final SharedInstanceHolder getRxBus() {
        SharedInstanceHolder provideEventBus = this.appComponent.getRxBus();
        Preconditions2.checkNotNull(provideEventBus);
        return provideEventBus;
    }

    @Override
    public final RxSchedulers getRxScheduler() {
        RxSchedulers provideRxScheduler = this.appComponent.getRxScheduler();
        Preconditions2.checkNotNull(provideRxScheduler);
        return provideRxScheduler;
    }

    @Override
    public final TokenStorage getTokenStorage() {
        TokenStorage provideTokenProvider = this.appComponent.getTokenStorage();
        Preconditions2.checkNotNull(provideTokenProvider);
        return provideTokenProvider;
    }

    @Override
    public final JsonSerializer getJsonSerializer() {
        JsonSerializer jsonSerializer = this.appComponent.getJsonSerializer();
        Preconditions2.checkNotNull(jsonSerializer);
        return jsonSerializer;
    }

    @Override
    public final SettingsProvider getSettingsProvider() {
        SettingsProvider provideSettingsProvider = this.appComponent.getSettingsProvider();
        Preconditions2.checkNotNull(provideSettingsProvider);
        return provideSettingsProvider;
    }

    @Override
    public final Gson getGson() {
        Gson provideGson = this.appComponent.getGson();
        Preconditions2.checkNotNull(provideGson);
        return provideGson;
    }

    @Override
    public final ErrorLogger getErrorLogger() {
        ErrorLogger errorLogger = this.appComponent.getErrorLogger();
        Preconditions2.checkNotNull(errorLogger);
        return errorLogger;
    }

    @Override
    public final ErrorLogger.Factory getErrorLoggerFactory() {
        ErrorLogger.Factory errorLoggerFactory = this.appComponent.getErrorLoggerFactory();
        Preconditions2.checkNotNull(errorLoggerFactory);
        return errorLoggerFactory;
    }

    @Override
    public final BonusRepository getCatalogRepository() {
        // From here on, the overridden name, the delegate name and the returned type often
        // disagree. Here getCatalogRepository returns the BonusRepository that coreComponent
        // exposes as getAnalyticsService, so wire callers by return type.
        BonusRepository bonusRepository = this.coreComponent.getAnalyticsService();
        Preconditions2.checkNotNull(bonusRepository);
        return bonusRepository;
    }

    @Override
    public final AuthDataSource getAuthRepository() {
        // getAuth reads the same coreComponent.getAuthDomainSource. This getter hands out that
        // object directly, while getAuth wraps it.
        AuthDataSource authRepository = this.coreComponent.getAuthDomainSource();
        Preconditions2.checkNotNull(authRepository);
        return authRepository;
    }

    @Override
    public final LocationCalculator getProfileRepository() {
        // A LocationCalculator, obtained from coreComponent.getStatsRepositorySource.
        LocationCalculator profileRepository = this.coreComponent.getStatsRepositorySource();
        Preconditions2.checkNotNull(profileRepository);
        return profileRepository;
    }

    @Override
    public final PromotionDataSource getPromotionUseCases() {
        PromotionDataSource promotionUseCases = this.coreComponent.getPromotionDomainSource();
        Preconditions2.checkNotNull(promotionUseCases);
        return promotionUseCases;
    }

    @Override
    public final MediaUploader getPromotionRepository() {
        // A MediaUploader, obtained from coreComponent.getAnalyticsStoreSource.
        MediaUploader promotionRepository = this.coreComponent.getAnalyticsStoreSource();
        Preconditions2.checkNotNull(promotionRepository);
        return promotionRepository;
    }

    @Override
    public final ProfileDataSource employeeProfileSource() {
        ProfileDataSource employeeProfileSource = this.domainComponent.employeeProfileSource();
        Preconditions2.checkNotNull(employeeProfileSource);
        return employeeProfileSource;
    }

    @Override
    public final EmployeeDeviceRegistrationDataSource userDomainSource() {
        // Although the interface method is named userDomainSource, the returned type is
        // EmployeeDeviceRegistrationDataSource.
        EmployeeDeviceRegistrationDataSource registrationUseCases = this.domainComponent.userDomainSource();
        Preconditions2.checkNotNull(registrationUseCases);
        return registrationUseCases;
    }

    @Override
    public final CatalogDataSource getCatalogUseCases() {
        CatalogDataSource catalogUseCases = this.coreComponent.getCatalogDomainSource();
        Preconditions2.checkNotNull(catalogUseCases);
        return catalogUseCases;
    }

    @Override
    public final OrderDataSource getOrderManager() {
        OrderDataSource orderManager = this.coreComponent.getOrderRepositorySource();
        Preconditions2.checkNotNull(orderManager);
        return orderManager;
    }

    @Override
    public final EmployeeAuthDataSource employeeAuthDomainSource() {
        EmployeeAuthDataSource provideEmployeeAuthUseCases = this.domainComponent.employeeAuthDomainSource();
        Preconditions2.checkNotNull(provideEmployeeAuthUseCases);
        return provideEmployeeAuthUseCases;
    }

    @Override
    public final OrderApi orderDomainSource() {
        OrderApi provideOrderUseCases = this.domainComponent.orderDomainSource();
        Preconditions2.checkNotNull(provideOrderUseCases);
        return provideOrderUseCases;
    }

    @Override
    public final TaskDataSource taskDataSource() {
        TaskDataSource taskUseCases = this.domainComponent.taskDataSource();
        Preconditions2.checkNotNull(taskUseCases);
        return taskUseCases;
    }

    @Override
    public final DeviceRegistrationDataSource getRegistration() {
        DeviceRegistrationDataSource registrationDomain = this.coreComponent.getRegistrationDomain();
        Preconditions2.checkNotNull(registrationDomain);
        return registrationDomain;
    }

    @Override
    public final RegistrationSource getPreferences() {
        // Returns a RegistrationSource, which coreComponent exposes as getPushTokenSource.
        RegistrationSource pushTokenSource = this.coreComponent.getPushTokenSource();
        Preconditions2.checkNotNull(pushTokenSource);
        return pushTokenSource;
    }

    @Override
    public final Repository getAddressUseCases() {
        // getAddressUseCases yields the datasource.Repository, and getAddressRepository below
        // yields the RequestFactory. Both come from coreComponent.
        Repository repository = this.coreComponent.getRepository();
        Preconditions2.checkNotNull(repository);
        return repository;
    }

    @Override
    public final RequestFactory getAddressRepository() {
        RequestFactory requestFactory = this.coreComponent.getRequestFactory();
        Preconditions2.checkNotNull(requestFactory);
        return requestFactory;
    }

    @Override
    public final ShopsDataSource cartDomainSource() {
        // This ShopsDataSource is the imported shops type, taken from domainComponent. It is a
        // different type from the one returned by getShopUseCases.
        ShopsDataSource provideUseCase = this.domainComponent.cartDomainSource();
        Preconditions2.checkNotNull(provideUseCase);
        return provideUseCase;
    }

    /**
     * Builds a new GetCompanySettings on every call, so two calls never share one wrapper. Only the
     * AuthDataSource underneath comes from coreComponent.
     */
    @Override
    public final GetCompanySettings getAuth() {
        AuthDataSource authDomainSource = this.coreComponent.getAuthDomainSource();
        Preconditions2.checkNotNull(authDomainSource);
        return new GetCompanySettings(authDomainSource);
    }

    @Override
    public final CartDataSource getCartManager() {
        CartDataSource cartDomainSource = this.coreComponent.getCartDomainSource();
        Preconditions2.checkNotNull(cartDomainSource);
        return cartDomainSource;
    }

    @Override
    public final OrderRemoteDataSource getOrderUseCases() {
        OrderRemoteDataSource orderDomainSource = this.coreComponent.getOrderDomainSource();
        Preconditions2.checkNotNull(orderDomainSource);
        return orderDomainSource;
    }

    @Override
    public final LocationProvider getLocationProvider() {
        LocationProvider locationProvider = this.coreComponent.getLocationProvider();
        Preconditions2.checkNotNull(locationProvider);
        return locationProvider;
    }

    @Override
    public final CommonDataSource getCommonUseCases() {
        CommonDataSource commonDomainSource = this.coreComponent.getCommonDomainSource();
        Preconditions2.checkNotNull(commonDomainSource);
        return commonDomainSource;
    }

    /**
     * This fully qualified type is not the imported ru.dalvoza.domain.common.CommonDataSource
     * returned by getCommonUseCases. The full name is needed because the simple names clash.
     */
    @Override
    public final ru.dalvoza.data.common.CommonDataSource getCommonDataSource() {
        ru.dalvoza.data.common.CommonDataSource regionCommonSource = this.coreComponent.getRegionCommonSource();
        Preconditions2.checkNotNull(regionCommonSource);
        return regionCommonSource;
    }

    @Override
    public final ReferralRepository addressDomainSource() {
        ReferralRepository addressDomainSource = this.domainComponent.addressDomainSource();
        Preconditions2.checkNotNull(addressDomainSource);
        return addressDomainSource;
    }

    @Override
    public final NotificationDataSource getPaymentRepository() {
        // A NotificationDataSource, obtained from coreComponent.getLoginFlow.
        NotificationDataSource loginFlow = this.coreComponent.getLoginFlow();
        Preconditions2.checkNotNull(loginFlow);
        return loginFlow;
    }

    @Override
    public final PlatformServicesProvider getSyncRepository() {
        // Returns the PlatformServicesProvider. getPushRepository reads a different coreComponent
        // method, getPlatformServices.
        PlatformServicesProvider platformServicesProvider = this.coreComponent.getPlatformServicesProvider();
        Preconditions2.checkNotNull(platformServicesProvider);
        return platformServicesProvider;
    }

    @Override
    public final OrderLoader getSessionRepository() {
        // An OrderLoader, obtained from coreComponent.getAddressesDomain.
        OrderLoader addressesDomain = this.coreComponent.getAddressesDomain();
        Preconditions2.checkNotNull(addressesDomain);
        return addressesDomain;
    }

    /**
     * ru.dalvoza.domain.shop.ShopsDataSource is not the imported shops.ShopsDataSource that
     * cartDomainSource returns. The two share a simple name, so this one is written out in full.
     */
    @Override
    public final ru.dalvoza.domain.shop.ShopsDataSource getShopUseCases() {
        ru.dalvoza.domain.shop.ShopsDataSource shopDomainSource = this.coreComponent.getShopDomainSource();
        Preconditions2.checkNotNull(shopDomainSource);
        return shopDomainSource;
    }

    @Override
    public final PushTokenRepository getGeoRepository() {
        // A PushTokenRepository, despite the method name getGeoRepository.
        PushTokenRepository pushTokenProvider = this.coreComponent.getPushTokenRepository();
        Preconditions2.checkNotNull(pushTokenProvider);
        return pushTokenProvider;
    }

    @Override
    public final DeviceIdentifiersDataSource getDeviceRegistration() {
        // Two similarly named device types come from different packages here. This one is
        // ru.dalvoza's DeviceIdentifiersDataSource, while getSearchRepository below returns
        // device.DeviceIdentifiersSource.
        DeviceIdentifiersDataSource deviceRegistrationService = this.coreComponent.getDeviceRegistrationService();
        Preconditions2.checkNotNull(deviceRegistrationService);
        return deviceRegistrationService;
    }

    @Override
    public final DeviceIdentifiersSource getSearchRepository() {
        DeviceIdentifiersSource deviceIdentifiersSource = this.coreComponent.getDeviceIdentifiersSource();
        Preconditions2.checkNotNull(deviceIdentifiersSource);
        return deviceIdentifiersSource;
    }

    @Override
    public final SettingsService getNetworkClient() {
        // A SettingsService, exposed under the name getNetworkClient.
        SettingsService settingsService = this.coreComponent.getSettingsService();
        Preconditions2.checkNotNull(settingsService);
        return settingsService;
    }

    @Override
    public final ErrorResolver getResources() {
        // The local is typed as LocationResolvableCoordinator but the method returns an
        // ErrorResolver. This compiles only while LocationResolvableCoordinator remains assignable
        // to ErrorResolver.
        LocationResolvableCoordinator localRepository = this.commonComponent.getLocalRepository();
        Preconditions2.checkNotNull(localRepository);
        return localRepository;
    }

    @Override
    public final CrashReporter getNotifier() {
        // A CrashReporter, exposed under the name getNotifier.
        CrashReporter crashReporter = this.coreComponent.getCrashReporter();
        Preconditions2.checkNotNull(crashReporter);
        return crashReporter;
    }

    @Override
    public final MapRepository getMapRepository() {
        MapRepository mapRepository = this.coreComponent.getMapRepository();
        Preconditions2.checkNotNull(mapRepository);
        return mapRepository;
    }

    @Override
    public final AnalyticsTracker getAnalytics() {
        // This is the only getter that reads platformComponent. It is also the only one that
        // returns its value without passing it to Preconditions2.checkNotNull, so whatever the
        // platform component gives reaches callers as is.
        return this.platformComponent.getAnalyticsTracker();
    }

    @Override
    public final InAppUpdater getInAppUpdater() {
        InAppUpdater inAppUpdater = this.coreComponent.getInAppUpdater();
        Preconditions2.checkNotNull(inAppUpdater);
        return inAppUpdater;
    }

    @Override
    public final PushRepository getPushRepository() {
        // A PushRepository, obtained from coreComponent.getPlatformServices.
        PushRepository platformServices = this.coreComponent.getPlatformServices();
        Preconditions2.checkNotNull(platformServices);
        return platformServices;
    }

    @Override
    public final UserDataSource getProfileManager() {
        UserDataSource profileDomainSource = this.coreComponent.getProfileDomainSource();
        Preconditions2.checkNotNull(profileDomainSource);
        return profileDomainSource;
    }

    @Override
    public final PaymentSettings getFavoritesRepository() {
        // A PaymentSettings, obtained from coreComponent.getProfileCacheSource.
        PaymentSettings profileCacheSource = this.coreComponent.getProfileCacheSource();
        Preconditions2.checkNotNull(profileCacheSource);
        return profileCacheSource;
    }

    @Override
    public final ImportantDateRepository getDeliveryRepository() {
        // An ImportantDateRepository, obtained from coreComponent.getImportantDatesDomain.
        ImportantDateRepository importantDatesDomain = this.coreComponent.getImportantDatesDomain();
        Preconditions2.checkNotNull(importantDatesDomain);
        return importantDatesDomain;
    }

    @Override
    public final PermissionsComponent getPermissions() {
        PermissionsComponent permissionsComponent = this.commonComponent.getPermissionsComponent();
        Preconditions2.checkNotNull(permissionsComponent);
        return permissionsComponent;
    }

    @Override
    public final CheckDataSource settingsSource() {
        // The last three getters forward to same-named domainComponent methods but return
        // CheckDataSource, BiometricDataSource and DeliveryDataSource respectively.
        CheckDataSource provideSettingUseCases = this.domainComponent.settingsSource();
        Preconditions2.checkNotNull(provideSettingUseCases);
        return provideSettingUseCases;
    }

    @Override
    public final BiometricDataSource catalogDomainSource() {
        BiometricDataSource provideProductUseCases = this.domainComponent.catalogDomainSource();
        Preconditions2.checkNotNull(provideProductUseCases);
        return provideProductUseCases;
    }

    @Override
    public final DeliveryDataSource reviewDomainSource() {
        DeliveryDataSource provideReviewUseCases = this.domainComponent.reviewDomainSource();
        Preconditions2.checkNotNull(provideReviewUseCases);
        return provideReviewUseCases;
    }
}
