/*
 * Produces the OkHttp client builder by gathering a TLS configuration, an interceptor and a
 * logging interceptor from three providers and handing them to the network module's static
 * configureBuilder.
 */
package app.payment;

import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements inject.Factory {
    public final NetworkClientFactory module;
    public final Provider<TlsConfig> configProvider;
    public final ScreenViewModelFactory clientBuilderProvider;
    public final NetworkModuleProvider loggingInterceptorProvider;

    public OkHttpClientFactory(
            NetworkClientFactory networkClientFactory,
            Provider provider,
            ScreenViewModelFactory screenViewModelFactory,
            NetworkModuleProvider networkModuleProvider) {
        this.module = networkClientFactory;
        this.configProvider = provider;
        this.clientBuilderProvider = screenViewModelFactory;
        this.loggingInterceptorProvider = networkModuleProvider;
    }

    @Override
    public final Object get() {
        TlsConfig tlsConfig = (TlsConfig) this.configProvider.get();
        // The value from clientBuilderProvider is cast to an okhttp3 Interceptor, so that factory
        // must yield one.
        okhttp3.Interceptor clientComponent = (okhttp3.Interceptor) this.clientBuilderProvider.get();
        HttpLoggingInterceptor httpLoggingInterceptor = (HttpLoggingInterceptor) this.loggingInterceptorProvider.get();
        // Serves only as a null check, throwing NullPointerException for a null module before the
        // static call.
        this.module.getClass();
        return NetworkClientFactory.configureBuilder(tlsConfig, clientComponent, httpLoggingInterceptor);
    }
}
