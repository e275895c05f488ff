package app.payment;

import spay.sdk.core.AuthHandler;
import spay.sdk.core.PayDataContract;
import app.sdk.PayStorage;
import app.sdk.SdkPaymentViewModel;

public final class ViewModelFactoryFull implements app.di.Factory {
    public final ProviderWrapper factory;
    public final app.inject.Provider<PayDataContract> client;
    public final app.inject.Provider<EventListener> listener;
    public final app.inject.Provider<SessionStore> store;
    public final app.inject.Provider<AuthHandler> analytics;
    public final app.inject.Provider<PayStorage> settings;

    public ViewModelFactoryFull(ProviderWrapper factory, app.di.Provider client, app.inject.Provider listener,
            app.inject.Provider store, app.di.Provider analytics, app.di.Provider settings) {
        this.factory = factory;
        this.client = client;
        this.listener = listener;
        this.store = store;
        this.analytics = analytics;
        this.settings = settings;
    }

    /**
     * analytics supplies the AuthHandler and settings the PayStorage. Arguments reach
     * SdkPaymentViewModel in field order.
     */
    @Override
    public final Object get() {
        // ProviderWrapper builds a fresh ActionTracker per call, so each view model gets its own
        // tracker.
        ActionTracker actionTracker = (ActionTracker) this.factory.get();
        PayDataContract client = this.client.get();
        EventListener eventListener = this.listener.get();
        SessionStore sessionStore = this.store.get();
        AuthHandler authHandler = this.analytics.get();
        PayStorage payStorage = this.settings.get();
        return new SdkPaymentViewModel(actionTracker, client, eventListener, sessionStore, authHandler, payStorage);
    }
}
