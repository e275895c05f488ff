package ru.dalvoza.data.di.common

import android.content.Context
import android.content.SharedPreferences
import app.di.ApplicationComponent
import appdi.CommonDataModule
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalvoza.customer.presentation.di.NetworkSettingsDependenciesImpl
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.data.network.BaseUrlInterceptor
import ru.dalvoza.data.network.HeadersInterceptor
import ru.dalvoza.data.network.TokenAuthenticator
import ru.dalvoza.data.network.callAdapter.ResultCallAdapterFactory
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.platform.di.PlatformServicesDependencies
import java.util.concurrent.TimeUnit

/**
 * The data graph shared by the customer and the employee side: one preference store ([persistentData]) and the
 * network stack (OkHttp with the app's headers and base URL, Retrofit with Gson, RxJava 2 and result adapters).
 * Each side builds its own instance; everything here is created once, on first use.
 */
class CommonDataComponent(
    val commonDataModule: CommonDataModule,
    val storageModule: StorageModule,
    val appDependencies: ApplicationComponent,
    val persistentData: PreferencesComponent,
    val networkSettingsDependencies: NetworkSettingsDependenciesImpl,
    val networkIntegratorDependencies: OkHttpSettingsIntegrator,
    val platformServices: PlatformServicesDependencies,
) {

    fun context(): Context = appDependencies.context

    fun sharedPreferences(): SharedPreferences = persistentData.sharedPreferences()

    fun storage(): KeyValueStorage = persistentData.getStorageManager()

    val preferencesStorage: PreferencesStorage by lazy { PreferencesStorage(storage()) }

    val authStateStore: AuthStateStore by lazy { AuthStateStore(sharedPreferences()) }

    val regionHolder: RegionHolder by lazy { RegionHolder(sharedPreferences(), appDependencies.jsonSerializer) }

    val deviceRegistrationStorage: DeviceRegistrationStorage by lazy {
        DeviceRegistrationStorage(
            KeyValueStorageImpl(sharedPreferences(), appDependencies.jsonSerializer),
            appDependencies.errorLoggerFactory
        )
    }

    val okHttpClient: OkHttpClient by lazy {
        val networkSettings = networkSettingsDependencies.networkSettings()
        val builder = OkHttpClient.Builder()
        // The integrator runs first, so the interceptors and timeouts below are always in place.
        networkIntegratorDependencies.configure(builder)
        // OkHttp consults the authenticator when a response comes back 401.
        builder.authenticator(TokenAuthenticator(authStateStore))
        builder.addInterceptor(BaseUrlInterceptor(appDependencies.settingsProvider, networkSettings))
        builder.addInterceptor(
            HeadersInterceptor(
                networkSettings,
                regionHolder,
                appDependencies.tokenStorage,
                authStateStore,
                deviceRegistrationStorage,
                appDependencies.buildConfig
            )
        )
        if (networkSettings.logRequests) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Built with the base URL of the server selected when it is first read; BaseUrlInterceptor follows later
     * server changes per request.
     */
    val retrofit: Retrofit by lazy {
        val networkSettings = networkSettingsDependencies.networkSettings()
        Retrofit.Builder()
            .baseUrl(networkSettings.getBaseUrl(appDependencies.settingsProvider.settings))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(appDependencies.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }

    /** A Retrofit implementation of the API interface [service]. */
    fun <T> api(service: Class<T>): T = retrofit.create(service)
}
