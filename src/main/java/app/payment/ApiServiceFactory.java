/*
 * Supplies whatever the network module's static pinnedClient builds from the OkHttp builder that
 * OkHttpClientFactory configures; the cast there requires configureBuilder to return an
 * OkHttpClient.Builder.
 */
package app.payment;

public final class ApiServiceFactory implements inject.Factory {
    public final NetworkClientFactory module;
    public final OkHttpClientFactory clientProvider;

    public ApiServiceFactory(NetworkClientFactory networkClientFactory, OkHttpClientFactory okHttpClientFactory) {
        this.module = networkClientFactory;
        this.clientProvider = okHttpClientFactory;
    }

    @Override
    public final Object get() {
        okhttp3.OkHttpClient.Builder client = (okhttp3.OkHttpClient.Builder) this.clientProvider.get();
        // Called only as a null check: a null module throws NullPointerException before the static
        // call.
        this.module.getClass();
        return NetworkClientFactory.pinnedClient(client);
    }
}
