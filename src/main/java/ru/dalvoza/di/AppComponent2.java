/*
 * Exposes thirteen providers over two backing objects: four read from the ApplicationComponent and
 * nine from the app.di4.AppComponent module. The constructor only builds the providers and keeps
 * the application component. Each provider's get() calls its source on every invocation, and this
 * class adds no caching. The value comes back as a raw Object that the consumer must cast. Most
 * providers pass the value through Dagger's checkNotNullFromComponent, so a null from the source
 * becomes a NullPointerException at lookup time rather than later.
 */
package ru.dalvoza.di;

import app.checkout.CheckDataSource;
import app.di.ApiClient;
import app.di.ApplicationComponent;
import app.di.SettingsProvider;
import app.di4.AppComponent;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;

/**
 * Fields are public so consumers read the providers directly. None is wrapped in DoubleCheck, so
 * repeated get() calls always go back to the source.
 */
public final class AppComponent2 {

  public final AppComponent2 self = this;

  /**
   * Only this argument is stored. The module argument lives on only inside the nine providers
   * built from it.
   */
  public final ApplicationComponent applicationComponent;

  public final ValueProvider valueProvider;

  public final RxProvider rxProvider;

  public final RxSchedulerProvider rxSchedulerProvider;

  public final ConfigProvider configProvider;

  public final PriceProvider priceProvider;

  public final ApiProvider apiProvider;

  public final AuthProvider authProvider;

  public final ProfileProvider profileProvider;

  public final EmployeeProfileProvider employeeProfileProvider;

  public final CatalogProvider catalogProvider;

  public final ServiceProvider serviceProvider;

  public final CartProvider cartProvider;

  public final PromotionProvider promotionProvider;

  /**
   * Neither parameter is checked here. A null one is noticed only when a provider that took it is
   * asked for a value, as a NullPointerException from get().
   */
  public AppComponent2(ApplicationComponent applicationComponentParam,
      AppComponent appModuleParam) {
    applicationComponent = applicationComponentParam;

    // Each provider only stores its source, so these thirteen assignments do not depend on each
    // other and their order carries no meaning.
    rxProvider = new RxProvider(applicationComponentParam);
    catalogProvider = new CatalogProvider(appModuleParam);
    cartProvider = new CartProvider(appModuleParam);
    serviceProvider = new ServiceProvider(appModuleParam);
    promotionProvider = new PromotionProvider(appModuleParam);
    authProvider = new AuthProvider(appModuleParam);
    profileProvider = new ProfileProvider(appModuleParam);
    rxSchedulerProvider = new RxSchedulerProvider(applicationComponentParam);
    apiProvider = new ApiProvider(applicationComponentParam);
    employeeProfileProvider = new EmployeeProfileProvider(appModuleParam);
    priceProvider = new PriceProvider(appModuleParam);
    valueProvider = new ValueProvider(appModuleParam);
    configProvider = new ConfigProvider(applicationComponentParam);
  }

  /**
   * Supplies RxSchedulers from the application component's getRxScheduler().
   */
  public static final class RxProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public RxProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      RxSchedulers rxSchedulers = component.getRxScheduler();
      // Throws NullPointerException when the component returns null; otherwise the same reference
      // is returned unchanged.
      dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers);
      return rxSchedulers;
    }
  }

  /**
   * Supplies whatever the module's getAnalytics() returns, so a null result reaches the caller as
   * null.
   */
  public static final class ValueProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public ValueProvider(AppComponent module) {
      this.module = module;
    }

    /**
     * Unlike most providers here, the result is returned without the dagger.internal.Preconditions.checkNotNullFromComponent call.
     */
    @Override
    public final Object get() {
      return module.getAnalytics();
    }
  }

  /**
   * Supplies the rx bus, a SharedInstanceHolder from getRxBus(), not the schedulers. RxProvider is
   * the one that returns RxSchedulers.
   */
  public static final class RxSchedulerProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public RxSchedulerProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      SharedInstanceHolder rxBus = component.getRxBus();
      dagger.internal.Preconditions.checkNotNullFromComponent(rxBus);
      return rxBus;
    }
  }

  /**
   * Supplies the ApiClient from the application component.
   */
  public static final class ApiProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public ApiProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      ApiClient apiConfig = component.getApiClient();
      dagger.internal.Preconditions.checkNotNullFromComponent(apiConfig);
      return apiConfig;
    }
  }

  /**
   * Supplies the module's CheckDataSource through checkDataSource().
   */
  public static final class PriceProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public PriceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CheckDataSource checkDataSource = module.checkDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(checkDataSource);
      return checkDataSource;
    }
  }

  /**
   * Supplies the application component's SettingsProvider.
   */
  public static final class ConfigProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public ConfigProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      SettingsProvider settingsProvider = component.getSettingsProvider();
      dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
      return settingsProvider;
    }
  }

  /**
   * Supplies the module's AuthDataSource. ServiceProvider calls the same getter to build its own
   * result.
   */
  public static final class AuthProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public AuthProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      AuthDataSource authSource = module.getAuthDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(authSource);
      return authSource;
    }
  }

  /**
   * Supplies the employee ProfileDataSource, which is distinct from the UserDataSource that
   * ProfileProvider returns.
   */
  public static final class EmployeeProfileProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public EmployeeProfileProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      ProfileDataSource employeeProfileSource = module.getProfileDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(employeeProfileSource);
      return employeeProfileSource;
    }
  }

  /**
   * Supplies the company's settings use case over the module's auth source, returned without the
   * dagger.internal.Preconditions.checkNotNullFromComponent call.
   */
  public static final class ServiceProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public ServiceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      // A new GetCompany is built on every get(), and getAuthDataSource() is called each time, so
      // no two callers receive the same use case instance from this provider.
      return new ru.dalvoza.domain.company.GetCompany(module.getAuthDataSource());
    }
  }

  /**
   * Supplies the module's PromotionDataSource.
   */
  public static final class PromotionProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public PromotionProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      PromotionDataSource promotionSource = module.getPromotionDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(promotionSource);
      return promotionSource;
    }
  }

  /**
   * Supplies the module's CartDataSource.
   */
  public static final class CartProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public CartProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CartDataSource cartSource = module.getCartDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(cartSource);
      return cartSource;
    }
  }

  /**
   * Supplies the module's CatalogDataSource.
   */
  public static final class CatalogProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public CatalogProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CatalogDataSource catalogSource = module.getCatalogDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(catalogSource);
      return catalogSource;
    }
  }

  /**
   * Supplies the module's UserDataSource, not the employee ProfileDataSource.
   */
  public static final class ProfileProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public ProfileProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      UserDataSource profileSource = module.getUserDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(profileSource);
      return profileSource;
    }
  }
}
