/*
 * Serves one set of application-wide objects through two interfaces, so several members return the
 * same value under two names, such as context and context(). The JSON, settings, token and network
 * objects are built once, the Retrofit instance reading the server settings the first time it is
 * used. The three customer-graph accessors need DalvozaAnalytics.dependencies to hold a component
 * other than this one. The lifecycle owner counts only the activities that start after it is first
 * read.
 */
package appdeps

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import analytics.di.AppDependencies
import app.buildvars.BuildConfig
import app.di.ApiClient
import app.di.SettingsProvider
import app.di.TokenStorage
import appdi.MainScreenConfig
import cd.AppLogger
import cd.ErrorLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import coredi.CoreDependencies
import coredi.ReferralSettings
import json.GsonJsonSerializer
import json.JsonSerializer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import analytics.di.CompletableProvider
import ru.dalvoza.customer.presentation.di.DomainSettingsProvider
import ru.dalvoza.data.auth.ServerUrlHolder
import ru.dalvoza.data.network.NetworkSettings
import session.SessionStore
import startup.PushManagerImpl
import timber.log.Timber

/**
 * The application-wide component: context, build info, schedulers, JSON, logging and the server
 * settings. Values are made on first read and kept. The analytics parts that need the customer
 * graph (registration state, upload preconditions, configuration) come from
 * DalvozaAnalytics.dependencies, which the application sets once that graph is built.
 */
class AppComponentImpl(
    val module: AppModule,
    private val appContext: Context,
    private val appInfo: BuildConfig,
    val pushManager: PushManagerImpl,
    private val schedulers: RxSchedulers,
) : AppDependencies, CoreDependencies {

    override val context: Context
        get() = appContext

    override val buildConfig: BuildConfig
        get() = appInfo

    override val rxScheduler: RxSchedulers
        get() = schedulers

    override val rxBus: SharedInstanceHolder
        get() = SharedInstanceHolder

    /**
     * One Gson with default settings. The JSON serializer and the Retrofit converter both use this
     * instance, so they read and write JSON the same way.
     */
    override val gson: Gson by lazy { GsonBuilder().create() }

    override val jsonSerializer: JsonSerializer by lazy { GsonJsonSerializer(gson) }

    override val errorLoggerFactory: ErrorLogger.Factory
        get() = ErrorLogger.Logcat.Factory

    override val errorLogger: ErrorLogger by lazy { errorLoggerFactory.create("App") }

    /**
     * ServerUrlHolder is built from the context and the build info. referralSettings() returns
     * this same object, so it serves as both settings and referral settings.
     */
    override val settingsProvider: SettingsProvider by lazy { ServerUrlHolder(appContext, appInfo) }

    override val tokenStorage: TokenStorage by lazy { PreferencesTokenStorage(appContext) }

    /**
     * The backend client: the Retrofit instance built for the current server.
     */
    override val apiClient: ApiClient by lazy { RetrofitApiClient(retrofit()) }

    /**
     * Built on the first call of retrofit(), which apiClient also goes through. The base URL is
     * read from settingsProvider.settings at that moment and then kept, so the server settings
     * must be in place before the first network call. Its calls are subscribed on the io
     * scheduler, and their bodies are parsed with gson.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(NetworkSettings().getBaseUrl(settingsProvider.settings))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulers.ioScheduler()))
            .build()
    }

    /**
     * Built, with its activity callbacks registered, on the first call of appLifecycleObserver()
     * or appLifecycle(). Activities started before that are not counted.
     */
    private val appLifecycleOwner: ApplicationLifecycleOwner by lazy {
        ApplicationLifecycleOwner(appContext.applicationContext as Application)
    }

    private val mainScreenConfig = MainScreenConfig()

    override fun context(): Context = appContext

    /**
     * schedulers() and rxSchedulers() both return the one RxSchedulers the component was built
     * with.
     */
    override fun rxSchedulers(): RxSchedulers = schedulers

    override fun schedulers(): RxSchedulers = schedulers

    override fun jsonSerializer(): JsonSerializer = jsonSerializer

    override fun loggerFactory(): ErrorLogger.Factory = errorLoggerFactory

    override fun analyticsLogger(): Timber.Tree = Timber.asTree()

    override fun mainScreenConfig(): MainScreenConfig = mainScreenConfig

    override fun retrofit(): Retrofit = retrofit

    override fun sessionStore(): SessionStore = AppLogger("DalvozaAnalytics")

    override fun customerDataComponent(): DomainSettingsProvider = analyticsDependencies().customerDataComponent()

    override fun customerPresentationComponent(): CompletableProvider =
        analyticsDependencies().customerPresentationComponent()

    override fun analyticsConfiguration(): DeviceRegistrationAwareAnalyticsConfigurationProvider =
        analyticsDependencies().analyticsConfiguration()

    /**
     * A new dispatcher over the same schedulers on every call; like sessionStore(), nothing is
     * kept.
     */
    override fun rxDispatcher(): RxDispatcher = RxDispatcher(schedulers)

    override fun applicationInfo(): BuildConfig = appInfo

    override fun referralSettings(): ReferralSettings = settingsProvider

    override fun appLifecycleObserver(): LifecycleOwner = appLifecycleOwner

    override fun appLifecycle(): Lifecycle = appLifecycleOwner.lifecycle

    /**
     * Reads the holder again on every call. If DalvozaAnalytics.dependencies is this component,
     * delegating would call the same method again without end, so the check throws
     * IllegalStateException instead.
     */
    private fun analyticsDependencies(): AppDependencies {
        val dependencies = DalvozaAnalytics.dependencies
        check(dependencies !== this) { "The analytics dependencies are not built yet" }
        return dependencies
    }

    /**
     * Keeps the backend token in the application's preferences.
     */
    private class PreferencesTokenStorage(context: Context) : TokenStorage {
        private val preferences = context.getSharedPreferences("app_token", Context.MODE_PRIVATE)

        override var token: String?
            get() = preferences.getString(KEY_TOKEN, null)
            set(value) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after the set sees the new token.
                preferences.edit().putString(KEY_TOKEN, value).apply()
            }

        companion object {
            const val KEY_TOKEN = "token"
        }
    }

    private class RetrofitApiClient(val retrofit: Retrofit) : ApiClient

    /**
     * Started while any activity of the application is started, resumed while one is resumed;
     * created before that.
     */
    private class ApplicationLifecycleOwner(application: Application) : LifecycleOwner,
        Application.ActivityLifecycleCallbacks {

        /**
         * Count the activities between onStart and onStop and between onResume and onPause. The
         * state changes only when a count crosses zero.
         */
        private val registry = LifecycleRegistry(this)
        private var started = 0
        private var resumed = 0

        override val lifecycle: Lifecycle
            get() = registry

        /**
         * CREATED is set before the callbacks are registered, so the owner reports CREATED until
         * the first counted activity starts.
         */
        init {
            registry.currentState = Lifecycle.State.CREATED
            application.registerActivityLifecycleCallbacks(this)
        }

        override fun onActivityStarted(activity: Activity) {
            // The post-increment makes only the first started activity (count 0 → 1) move the
            // state to STARTED; later ones only add to the count.
            if (started++ == 0) registry.currentState = Lifecycle.State.STARTED
        }

        override fun onActivityResumed(activity: Activity) {
            if (resumed++ == 0) registry.currentState = Lifecycle.State.RESUMED
        }

        override fun onActivityPaused(activity: Activity) {
            // The pre-decrement drops the state only when the last resumed activity pauses.
            // Switching from A to B runs: A paused (resumed 1 → 0, STARTED), B started (started 1
            // → 2), B resumed (0 → 1, RESUMED), A stopped (2 → 1, no change). A switch therefore
            // passes through STARTED but never back to CREATED.
            if (--resumed == 0) registry.currentState = Lifecycle.State.STARTED
        }

        override fun onActivityStopped(activity: Activity) {
            // When the last started activity stops (1 → 0), the state returns to CREATED. This
            // owner never moves it to DESTROYED.
            if (--started == 0) registry.currentState = Lifecycle.State.CREATED
        }

        /**
         * Creation, saving state and destruction change neither the counts nor the state.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
