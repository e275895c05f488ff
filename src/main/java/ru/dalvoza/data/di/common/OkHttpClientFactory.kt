package ru.dalvoza.data.di.common

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.network.BaseUrlInterceptor
import ru.dalvoza.data.network.CacheControlInterceptor
import ru.dalvoza.data.network.ForbiddenInterceptor
import ru.dalvoza.data.network.HeadersInterceptor
import ru.dalvoza.data.network.HeadersInterceptorFactory
import ru.dalvoza.data.network.IgnoreErrorInterceptor
import ru.dalvoza.data.network.TokenAuthenticator
import java.util.concurrent.TimeUnit

class OkHttpClientFactory(
        val networkModule: NetworkModule,
        contextProvider: L8.g_2<Context>,
        authHolderProvider: L8.g_2<AuthStateStore>,
        baseUrlInterceptorProvider: L8.g_2<BaseUrlInterceptor>,
        forbiddenInterceptorProvider: L8.g_2<ForbiddenInterceptor>,
        cacheControlInterceptorProvider: L8.g_2<CacheControlInterceptor>,
        forbiddenSubscriberProvider: L8.g_2<CommonModule>,
        okhttpSettingsIntegratorProvider: L8.g_2<OkHttpSettingsIntegrator>,
        headersInterceptorProvider: HeadersInterceptorFactory
) : L8.c_2<OkHttpClient> {
    val contextProvider: d9.a_2<Context>
    val authHolderProvider: d9.a_2<AuthStateStore>
    val baseUrlInterceptorProvider: d9.a_2<BaseUrlInterceptor>
    val forbiddenInterceptorProvider: d9.a_2<ForbiddenInterceptor>
    val cacheControlInterceptorProvider: d9.a_2<CacheControlInterceptor>
    val forbiddenSubscriberProvider: d9.a_2<CommonModule>
    val okhttpSettingsIntegratorProvider: d9.a_2<OkHttpSettingsIntegrator>
    val headersInterceptorProvider: d9.a_2<HeadersInterceptor>

    /**
     * Builds a new client on every call; nothing here caches the result.
     */
    override fun get(): OkHttpClient {
        val context = contextProvider.get()
        val authHolder = authHolderProvider.get()
        val baseUrlInterceptor = baseUrlInterceptorProvider.get()
        val forbiddenInterceptor = forbiddenInterceptorProvider.get()
        val cacheControlInterceptor = cacheControlInterceptorProvider.get()
        val forbiddenSubscriber = forbiddenSubscriberProvider.get()
        val okhttpSettingsIntegrator = okhttpSettingsIntegratorProvider.get()
        val headersInterceptor = headersInterceptorProvider.get()
        // Forward every forbidden-response message to the subscriber's listeners
        forbiddenInterceptor.errorListeners.add { message: String ->
            for (listener in forbiddenSubscriber.listeners) {
                listener.invoke(message)
            }
        }
        val builder = OkHttpClient.Builder()
        // Integrator runs first, so the authenticator, timeouts and cache set below replace any
        // values it chose for them.
        okhttpSettingsIntegrator.configure(builder)
        // OkHttp consults the authenticator when a response comes back 401.
        builder.authenticator(TokenAuthenticator(authHolder))
                .interceptors().add(baseUrlInterceptor)
        // interceptors().add and addInterceptor append to the same list, so these run in order:
        // base URL, headers, cache control, forbidden, ignore-error. Reordering changes which
        // request and response each one sees.
        builder.interceptors().add(headersInterceptor)
        builder.interceptors().add(cacheControlInterceptor)
        builder.addInterceptor(forbiddenInterceptor)
        builder.addInterceptor(IgnoreErrorInterceptor())
        // Connect and read are capped at 30 s each; write and call timeouts stay as the integrator
        // or OkHttp defaults left them.
        builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        builder.cache(Cache(context.cacheDir))
        return builder.build()
    }

    /**
     * Assigns the declared vals from the constructor parameters; all are set before get() can be
     * reached.
     */
    init {
        this.contextProvider = contextProvider
        this.authHolderProvider = authHolderProvider
        this.baseUrlInterceptorProvider = baseUrlInterceptorProvider
        this.forbiddenInterceptorProvider = forbiddenInterceptorProvider
        this.cacheControlInterceptorProvider = cacheControlInterceptorProvider
        this.forbiddenSubscriberProvider = forbiddenSubscriberProvider
        this.okhttpSettingsIntegratorProvider = okhttpSettingsIntegratorProvider
        this.headersInterceptorProvider = headersInterceptorProvider
    }
}
