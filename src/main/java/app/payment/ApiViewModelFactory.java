package app.payment;

import spay.sdk.core.PayDataContract;

public final class ApiViewModelFactory implements app.di.Factory {
    public final app.inject.Provider<PaymentApi> paymentApi;
    public final app.inject.Provider<SessionStore> observer;
    public final app.inject.Provider<EventListener> sideEffect;
    public final app.inject.Provider<PayDataContract> type;

    /**
     * The observer field supplies the SessionStore, sideEffect the EventListener and type the
     * PayDataContract.
     */
    public ApiViewModelFactory(SPayViewModelFactoryProvider paymentApi, app.inject.Provider observer,
            app.di.Provider sideEffect, app.di.Provider type) {
        this.paymentApi = paymentApi;
        this.observer = observer;
        this.sideEffect = sideEffect;
        this.type = type;
    }

    /**
     * Resolves all four providers on each call and builds a new UnreachedStrategy from them.
     */
    @Override
    public final Object get() {
        PaymentApi paymentApi = this.paymentApi.get();
        SessionStore sessionStore = this.observer.get();
        EventListener eventListener = this.sideEffect.get();
        PayDataContract payDataContract = this.type.get();
        return new UnreachedStrategy(paymentApi, sessionStore, eventListener, payDataContract);
    }
}
