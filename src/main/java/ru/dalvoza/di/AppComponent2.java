package ru.dalvoza.di;

import app.checkout.CheckDataSource;
import config.ApiConfig;
import app.di.ApplicationComponent;
import core.SettingsProvider;
import modules.AppComponent;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;

/**
 * Holds one provider per dependency, each taken from either the application component or the app
 * module. Every provider is created once, in the constructor, and kept for the life of this
 * object.
 */
public final class AppComponent2 {

  public final AppComponent2 self = this;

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
   * The order of these assignments is free. Each provider only stores a reference and reads
   * nothing until get(), so a null argument shows up only on the first get() call.
   */
  public AppComponent2(ApplicationComponent applicationComponentParam,
      AppComponent appModuleParam) {
    applicationComponent = applicationComponentParam;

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

  public static final class RxProvider implements L8.g_2 {

    public final ApplicationComponent component;

    public RxProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    /**
     * Asks the component again on every call; this provider caches nothing.
     */
    @Override
    public final Object get() {
      RxSchedulers rxSchedulers = component.getRxScheduler();
      e6.d_2.b(rxSchedulers);
      return rxSchedulers;
    }
  }

  /**
   * Despite its name, this supplies the module's analytics object.
   */
  public static final class ValueProvider implements L8.g_2 {

    public final AppComponent module;

    public ValueProvider(AppComponent module) {
      this.module = module;
    }

    /**
     * Unlike most providers here, the result is returned without the e6.d_2.b call.
     */
    @Override
    public final Object get() {
      return module.getAnalytics();
    }
  }

  /**
   * Despite its name, this supplies the shared rx bus holder from getRxBus(), not the schedulers.
   */
  public static final class RxSchedulerProvider implements L8.g_2 {

    public final ApplicationComponent component;

    public RxSchedulerProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      SharedInstanceHolder rxBus = component.getRxBus();
      e6.d_2.b(rxBus);
      return rxBus;
    }
  }

  public static final class ApiProvider implements L8.g_2 {

    public final ApplicationComponent component;

    public ApiProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      ApiConfig apiConfig = component.getApiConfig();
      e6.d_2.b(apiConfig);
      return apiConfig;
    }
  }

  /**
   * Despite its name, this supplies the module's CheckDataSource.
   */
  public static final class PriceProvider implements L8.g_2 {

    public final AppComponent module;

    public PriceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CheckDataSource checkDataSource = module.getCheckDataSource();
      e6.d_2.b(checkDataSource);
      return checkDataSource;
    }
  }

  /**
   * Supplies the component's SettingsProvider, not an ApiConfig.
   */
  public static final class ConfigProvider implements L8.g_2 {

    public final ApplicationComponent component;

    public ConfigProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      SettingsProvider settingsProvider = component.getSettingsProvider();
      e6.d_2.b(settingsProvider);
      return settingsProvider;
    }
  }

  public static final class AuthProvider implements L8.g_2 {

    public final AppComponent module;

    public AuthProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      AuthDataSource authSource = module.getAuthSource();
      e6.d_2.b(authSource);
      return authSource;
    }
  }

  /**
   * Supplies the employee ProfileDataSource, which is separate from the UserDataSource that
   * ProfileProvider returns.
   */
  public static final class EmployeeProfileProvider implements L8.g_2 {

    public final AppComponent module;

    public EmployeeProfileProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      ProfileDataSource employeeProfileSource = module.getEmployeeProfileSource();
      e6.d_2.b(employeeProfileSource);
      return employeeProfileSource;
    }
  }

  /**
   * Supplies module.getAuth(), returned without the e6.d_2.b call.
   */
  public static final class ServiceProvider implements L8.g_2 {

    public final AppComponent module;

    public ServiceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      return module.getAuth();
    }
  }

  public static final class PromotionProvider implements L8.g_2 {

    public final AppComponent module;

    public PromotionProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      PromotionDataSource promotionSource = module.getPromotionSource();
      e6.d_2.b(promotionSource);
      return promotionSource;
    }
  }

  public static final class CartProvider implements L8.g_2 {

    public final AppComponent module;

    public CartProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CartDataSource cartSource = module.getCartSource();
      e6.d_2.b(cartSource);
      return cartSource;
    }
  }

  public static final class CatalogProvider implements L8.g_2 {

    public final AppComponent module;

    public CatalogProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CatalogDataSource catalogSource = module.getCatalogSource();
      e6.d_2.b(catalogSource);
      return catalogSource;
    }
  }

  public static final class ProfileProvider implements L8.g_2 {

    public final AppComponent module;

    public ProfileProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      UserDataSource profileSource = module.getProfileSource();
      e6.d_2.b(profileSource);
      return profileSource;
    }
  }
}
