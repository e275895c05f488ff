/*
 * Builds the Retrofit instance for Dagger from server settings, network settings, Gson and Rx
 * schedulers. The base URL is resolved once when get() runs. HTTP calls go through a factory that
 * obtains the OkHttpClient only on first use. Each get() builds a new Retrofit.
 */
package ru.dalvoza.data.di.common

import app.di.SettingsProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.callAdapter.ResultCallAdapterFactory
import settings.NetworkSettings

class RetrofitFactory(
        val networkModule: NetworkModule,
        serverDataSourceProvider: dagger.internal.Provider<SettingsProvider>,
        networkSettingsProvider: dagger.internal.Provider<NetworkSettings>,
        okHttpClientProvider: dagger.internal.Provider<OkHttpClient>,
        gsonProvider: AppComponentImpl.GsonProvider,
        schedulersProvider: AppComponentImpl.SchedulersProvider
) : dagger.internal.Factory<Retrofit> {
    val serverDataSourceProvider: javax.inject.Provider<SettingsProvider>
    val networkSettingsProvider: javax.inject.Provider<NetworkSettings>
    val okHttpClientProvider: javax.inject.Provider<OkHttpClient>
    val gsonProvider: javax.inject.Provider<Gson>
    val schedulersProvider: javax.inject.Provider<RxSchedulers>

    override fun get(): Retrofit {
        val serverDataSource = serverDataSourceProvider.get()
        val networkSettings = networkSettingsProvider.get()
        // DoubleCheck.lazy defers and memoises the client. Retrofit can be built without creating
        // an OkHttpClient, which is created on the first call and then reused.
        val okHttpClient = dagger.internal.DoubleCheck.lazy(okHttpClientProvider)
        val gson = gsonProvider.get()
        val schedulers = schedulersProvider.get()
        val builder = Retrofit.Builder()
        // The base URL is fixed into this instance; a later change to the server settings only
        // takes effect in a Retrofit built afterwards.
        builder.baseUrl(networkSettings.getBaseUrl(serverDataSource.settings))
        builder.callFactory(OkHttpCallFactory(okHttpClient))
        builder.addConverterFactory(ia.a_2(gson))
        val scheduler = schedulers.ioScheduler()
        // Retrofit asks call adapter factories in the order added, and the first that accepts a
        // return type wins. This factory, given the IO scheduler, is therefore asked before
        // ResultCallAdapterFactory.
        builder.addCallAdapterFactory(ha.g_2(scheduler))
        builder.addCallAdapterFactory(ResultCallAdapterFactory())
        return builder.build()
    }

    init {
        this.serverDataSourceProvider = serverDataSourceProvider
        this.networkSettingsProvider = networkSettingsProvider
        this.okHttpClientProvider = okHttpClientProvider
        this.gsonProvider = gsonProvider
        this.schedulersProvider = schedulersProvider
    }
}
