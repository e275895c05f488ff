/*
 * Builds an SdkPaymentViewModel from a ProviderWrapper and five typed providers, passing the
 * values on in the order it reads them.
 */
package app.payment;

import spay.sdk.core.AuthHandler;
import spay.sdk.core.PayDataContract;
import app.sdk.PayStorage;
import app.sdk.SdkPaymentViewModel;

public final class ViewModelFactoryFull implements di.Factory {
    /**
     * Yields a new ActionTracker on each get, so the cast below cannot fail.
     */
    public final ProviderWrapper factory;
    public final dagger.internal.Provider<PayDataContract> client;
    public final dagger.internal.Provider<EventListener> listener;
    public final dagger.internal.Provider<SessionStore> store;
    public final dagger.internal.Provider<AuthHandler> analytics;
    public final dagger.internal.Provider<PayStorage> settings;

    /**
     * Apart from factory, the arguments are raw providers, so a wrong element type shows up as
     * ClassCastException only when get runs.
     */
    public ViewModelFactoryFull(ProviderWrapper factory, dagger.internal.Provider client, dagger.internal.Provider listener,
            dagger.internal.Provider store, dagger.internal.Provider analytics, dagger.internal.Provider settings) {
        this.factory = factory;
        this.client = client;
        this.listener = listener;
        this.store = store;
        this.analytics = analytics;
        this.settings = settings;
    }

    /**
     * Every call resolves all six dependencies and builds a new view model; nothing is cached
     * here.
     */
    @Override
    public final Object get() {
        ActionTracker actionTracker = (ActionTracker) this.factory.get();
        PayDataContract client = this.client.get();
        EventListener eventListener = this.listener.get();
        SessionStore sessionStore = this.store.get();
        AuthHandler authHandler = this.analytics.get();
        PayStorage payStorage = this.settings.get();
        return new SdkPaymentViewModel(actionTracker, client, eventListener, sessionStore, authHandler, payStorage);
    }
}
