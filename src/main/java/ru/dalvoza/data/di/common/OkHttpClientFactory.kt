/*
 * Builds the OkHttpClient for Dagger. get() reads every dependency from its provider, then wires
 * the forbidden interceptor's error callbacks to the subscriber's listeners. It then assembles the
 * client: integrator settings first, then the token authenticator, five application interceptors,
 * fixed timeouts and a disk cache. Each get() call asks every provider again and builds a fresh
 * client.
 */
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
        contextProvider: dagger.internal.Provider<Context>,
        authHolderProvider: dagger.internal.Provider<AuthStateStore>,
        baseUrlInterceptorProvider: dagger.internal.Provider<BaseUrlInterceptor>,
        forbiddenInterceptorProvider: dagger.internal.Provider<ForbiddenInterceptor>,
        cacheControlInterceptorProvider: dagger.internal.Provider<CacheControlInterceptor>,
        forbiddenSubscriberProvider: dagger.internal.Provider<CommonModule>,
        okhttpSettingsIntegratorProvider: dagger.internal.Provider<OkHttpSettingsIntegrator>,
        headersInterceptorProvider: HeadersInterceptorFactory
) : dagger.internal.Factory<OkHttpClient> {
    /**
     * Providers are only read inside get(), so constructing the factory creates none of the
     * interceptors, the auth store or the context.
     */
    val contextProvider: javax.inject.Provider<Context>
    val authHolderProvider: javax.inject.Provider<AuthStateStore>
    val baseUrlInterceptorProvider: javax.inject.Provider<BaseUrlInterceptor>
    val forbiddenInterceptorProvider: javax.inject.Provider<ForbiddenInterceptor>
    val cacheControlInterceptorProvider: javax.inject.Provider<CacheControlInterceptor>
    val forbiddenSubscriberProvider: javax.inject.Provider<CommonModule>
    val okhttpSettingsIntegratorProvider: javax.inject.Provider<OkHttpSettingsIntegrator>
    val headersInterceptorProvider: javax.inject.Provider<HeadersInterceptor>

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
        // The integrator sees the empty builder first. Interceptors it adds therefore run ahead of
        // the ones below, and any connect or read timeout it sets is overwritten by the 30-second
        // values.
        okhttpSettingsIntegrator.configure(builder)
        // TokenAuthenticator, built around the current auth store, is what OkHttp calls on a 401
        // response. authenticator() returns the builder, so baseUrlInterceptor becomes the first
        // interceptor added here.
        builder.authenticator(TokenAuthenticator(authHolder))
                .interceptors().add(baseUrlInterceptor)
        builder.interceptors().add(headersInterceptor)
        builder.interceptors().add(cacheControlInterceptor)
        // interceptors().add and addInterceptor append to the same list. Requests pass base URL,
        // headers, cache control and the forbidden check in that order, with
        // IgnoreErrorInterceptor last and nearest the network; responses return in reverse.
        builder.addInterceptor(forbiddenInterceptor)
        builder.addInterceptor(IgnoreErrorInterceptor())
        // The write timeout is not set here, so it stays at OkHttp's default or the integrator's
        // value.
        builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        // Responses are cached on disk under the context's cacheDir, which Android may clear when
        // storage runs low.
        builder.cache(Cache(context.cacheDir))
        return builder.build()
    }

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
