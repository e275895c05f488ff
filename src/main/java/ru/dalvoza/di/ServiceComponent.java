/*
 * Builds the push-handling object graph and serves it through the PushHandler interface. The
 * constructor wires providers bottom-up, creating each one only after the providers it takes.
 * Small providers over the application component, the module and the dependency delegate feed
 * RouteCommander, ComponentProvider, CartServiceProvider and MotivationProvider. Three results are
 * wrapped with Dagger's DoubleCheck, which computes the value on the first get() and returns that
 * same value afterwards; the deferred scheduler provider is left unwrapped. The remaining getters
 * forward to the application component with a null check.
 */
package ru.dalvoza.di;

import android.content.Context;

import com.google.gson.Gson;

import app.buildvars.BuildConfig;
import converter.ConverterFactory;
import pushmodule.PushModule;
import app.di.ApplicationComponent;
import app.di.SettingsProvider;
import app.di.ApiClient;
import app.di.TokenStorage;
import crash.CrashReporter;
import json.JsonSerializer;
import cd.ErrorLogger;
import modules.AppComponent;
import motivation.MotivationProvider;
import app.payment.ComponentProvider;
import push.token.PushHandler;
import pushactions.PushActionsListener;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.cart.CartServiceProvider;
import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler;
import ru.dalvoza.presentation.notification.deferred.PushQueueSender;

public final class ServiceComponent implements PushHandler {

  public final ServiceComponent self = this;

  public final ContextProvider contextProvider;

  /**
   * Wraps the dependency delegate. Both RouteCommander and CartServiceProvider read from it.
   */
  public final ComponentServiceProvider dataSourceFactory;

  /**
   * Supplies BuildConfig and is shared by RouteCommander and ComponentProvider.
   */
  public final ApiSettingsProvider apiSettingsProvider;

  /**
   * Cached: the RouteCommander result is built on the first get(), under DoubleCheck's lock. From
   * then on, pushQueueSender() returns that one value.
   */
  public final dagger.internal.Provider<PushQueueSender> notificationPresenterProvider;

  /**
   * Cached the same way. It holds the one PushActionsListener that MotivationProvider makes from
   * the converter, the cart service provider and the error logger provider.
   */
  public final dagger.internal.Provider<PushActionsListener> adsProvider;

  /**
   * Cached ErrorLogger, produced by PushLoggerProvider on the first get().
   */
  public final dagger.internal.Provider<ErrorLogger> settingsProvider2;

  /**
   * Made from the PushModule and passed only to MotivationProvider.
   */
  public final ConverterFactory converterFactory;

  /**
   * The same ComponentProvider that CartServiceProvider receives, kept without a DoubleCheck
   * wrapper.
   */
  public final ComponentProvider deferredSchedulerProvider;

  /**
   * Backs every forwarding getter and each nested provider built over the application component.
   */
  public final ApplicationComponent component;

  /**
   * Of all the nested providers, only TrackerProvider is built from this module, in the
   * constructor.
   */
  public final AppComponent module;

  /**
   * No argument is null-checked here. A null component or module shows up as a
   * NullPointerException only when a provider or getter that uses it runs. The delegate is reached
   * only through ComponentServiceProvider.
   */
  public ServiceComponent(PushModule converterModuleParam,
      ApplicationComponent applicationComponentParam, AppComponent module,
      PushHandlerDependenciesProvider delegate) {
    this.component = applicationComponentParam;
    this.module = module;

    converterFactory = new ConverterFactory(converterModuleParam, 0);
    dataSourceFactory = new ComponentServiceProvider(delegate);

    contextProvider = new ContextProvider(applicationComponentParam);
    // rxServiceProvider, trackerProvider, errorLoggerProvider and settingsProvider stay local,
    // living on only inside the wrappers built from them.
    RxServiceProvider rxServiceProvider = new RxServiceProvider(applicationComponentParam);
    TrackerProvider trackerProvider = new TrackerProvider(module);
    apiSettingsProvider = new ApiSettingsProvider(applicationComponentParam);

    // The wrapper made by dagger.internal.DoubleCheck.provider is stored here and handed to componentProvider, so both share
    // the same instance.
    notificationPresenterProvider = dagger.internal.DoubleCheck.provider(new RouteCommander(contextProvider, rxServiceProvider, dataSourceFactory, trackerProvider, apiSettingsProvider));
    // Must come after notificationPresenterProvider is assigned, since it takes that wrapper as an
    // argument.
    ComponentProvider componentProvider = new ComponentProvider(contextProvider, notificationPresenterProvider, apiSettingsProvider);
    deferredSchedulerProvider = componentProvider;
    // Combines the delegate's dependencies with componentProvider. It is built before adsProvider,
    // which needs it.
    CartServiceProvider cartServiceProvider = new CartServiceProvider(dataSourceFactory, componentProvider, 2);
    ErrorLoggerProvider errorLoggerProvider = new ErrorLoggerProvider(applicationComponentParam);

    // Because of the wrapping, MotivationProvider's get() runs once, on the first
    // adsProvider.get(), and later calls return that result.
    adsProvider = dagger.internal.DoubleCheck.provider(new MotivationProvider(converterFactory, cartServiceProvider, errorLoggerProvider, 1));
    SettingsTypeProvider settingsProvider = new SettingsTypeProvider(applicationComponentParam);

    // Built from SettingsTypeProvider, which supplies ErrorLogger.Factory, not an ErrorLogger.
    settingsProvider2 = dagger.internal.DoubleCheck.provider(new PushLoggerProvider(settingsProvider));
  }

  /**
   * The sender of the queued pushes, shared through its wrapper.
   */
  public final PushQueueSender pushQueueSender() {
    return notificationPresenterProvider.get();
  }

  /**
   * A new scheduler of the deferred push job on every call.
   */
  public final DeferredPushScheduler deferredPushScheduler() {
    // The cast is checked at run time, so any other type from ComponentProvider throws
    // ClassCastException.
    return (DeferredPushScheduler) deferredSchedulerProvider.get();
  }

  @Override
  public final PushActionsListener getPushHandler() {
    // Returns the same listener on each call after the first, because adsProvider is cached.
    return adsProvider.get();
  }

  /**
   * This getter and the ones below forward to the application component on every call and pass the
   * value through dagger.internal.Preconditions.checkNotNullFromComponent before returning. None of them caches.
   */
  @Override
  public final RxSchedulers getRxScheduler() {
    RxSchedulers rxSchedulers = component.getRxScheduler();
    // Throws NullPointerException if the application component returned null, so these getters
    // never return null.
    dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers);
    return rxSchedulers;
  }

  @Override
  public final SharedInstanceHolder getRxBus() {
    SharedInstanceHolder rxBus = component.getRxBus();
    dagger.internal.Preconditions.checkNotNullFromComponent(rxBus);
    return rxBus;
  }

  @Override
  public final BuildConfig getBuildConfig() {
    BuildConfig apiConfig = component.getBuildConfig();
    dagger.internal.Preconditions.checkNotNullFromComponent(apiConfig);
    return apiConfig;
  }

  @Override
  public final SettingsProvider getSettingsProvider() {
    SettingsProvider settingsProvider = component.getSettingsProvider();
    dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
    return settingsProvider;
  }

  @Override
  public final ErrorLogger getErrorLogger() {
    ErrorLogger errorLogger = component.getErrorLogger();
    dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
    return errorLogger;
  }

  @Override
  public final ErrorLogger.Factory getErrorLoggerFactory() {
    ErrorLogger.Factory config = component.getErrorLoggerFactory();
    dagger.internal.Preconditions.checkNotNullFromComponent(config);
    return config;
  }

  @Override
  public final Gson getGson() {
    Gson gson = component.getGson();
    dagger.internal.Preconditions.checkNotNullFromComponent(gson);
    return gson;
  }

  @Override
  public final Context getContext() {
    Context context = component.getContext();
    dagger.internal.Preconditions.checkNotNullFromComponent(context);
    return context;
  }

  @Override
  public final JsonSerializer getJsonSerializer() {
    JsonSerializer jsonSerializer = component.getJsonSerializer();
    dagger.internal.Preconditions.checkNotNullFromComponent(jsonSerializer);
    return jsonSerializer;
  }

  @Override
  public final TokenStorage getTokenStorage() {
    TokenStorage tokenStorage = component.getTokenStorage();
    dagger.internal.Preconditions.checkNotNullFromComponent(tokenStorage);
    return tokenStorage;
  }

  @Override
  public final ApiClient getApiClient() {
    ApiClient remoteApi = component.getApiClient();
    dagger.internal.Preconditions.checkNotNullFromComponent(remoteApi);
    return remoteApi;
  }

  /**
   * Supplies ErrorLogger from the application component and feeds MotivationProvider.
   */
  public static final class ErrorLoggerProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public ErrorLoggerProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      ErrorLogger errorLogger = component.getErrorLogger();
      dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
      return errorLogger;
    }
  }

  /**
   * Supplies the module's CrashReporter and feeds RouteCommander.
   */
  public static final class TrackerProvider implements dagger.internal.Provider {

    public final AppComponent module;

    public TrackerProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public final Object get() {
      CrashReporter crashReporter = module.getCrashReporter();
      dagger.internal.Preconditions.checkNotNullFromComponent(crashReporter);
      return crashReporter;
    }
  }

  /**
   * Performs the same lookup as getRxScheduler(), packaged as a provider for RouteCommander.
   */
  public static final class RxServiceProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public RxServiceProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      RxSchedulers rxSchedulers = component.getRxScheduler();
      dagger.internal.Preconditions.checkNotNullFromComponent(rxSchedulers);
      return rxSchedulers;
    }
  }

  /**
   * Supplies Context from the application component and is given to both RouteCommander and
   * ComponentProvider.
   */
  public static final class ContextProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public ContextProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      Context context = component.getContext();
      dagger.internal.Preconditions.checkNotNullFromComponent(context);
      return context;
    }
  }

  /**
   * Despite its name, this supplies ErrorLogger.Factory.
   */
  public static final class SettingsTypeProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public SettingsTypeProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      ErrorLogger.Factory config = component.getErrorLoggerFactory();
      dagger.internal.Preconditions.checkNotNullFromComponent(config);
      return config;
    }
  }

  /**
   * Supplies BuildConfig by the same lookup as getBuildConfig().
   */
  public static final class ApiSettingsProvider implements dagger.internal.Provider {

    public final ApplicationComponent component;

    public ApiSettingsProvider(ApplicationComponent applicationComponent) {
      this.component = applicationComponent;
    }

    @Override
    public final Object get() {
      BuildConfig apiConfig = component.getBuildConfig();
      dagger.internal.Preconditions.checkNotNullFromComponent(apiConfig);
      return apiConfig;
    }
  }

  /**
   * The only nested provider here backed by the delegate instead of the component or module.
   */
  public static final class ComponentServiceProvider implements dagger.internal.Provider {

    public final PushHandlerDependenciesProvider delegate;

    public ComponentServiceProvider(PushHandlerDependenciesProvider delegate) {
      this.delegate = delegate;
    }

    /**
     * Calls delegate.getDependencies() on each get(), with no dagger.internal.Preconditions.checkNotNullFromComponent call.
     */
    @Override
    public final Object get() {
      return delegate.getDependencies();
    }
  }
}
