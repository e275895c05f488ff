/*
 * Builds an UnreachedStrategy from four injected providers: a PaymentApi, a SessionStore, an
 * EventListener and a PayDataContract.
 */
package app.payment;

import spay.sdk.core.PayDataContract;

public final class ApiViewModelFactory implements di.Factory {
    public final dagger.internal.Provider<PaymentApi> paymentApi;
    public final dagger.internal.Provider<SessionStore> observer;
    public final dagger.internal.Provider<EventListener> sideEffect;
    public final dagger.internal.Provider<PayDataContract> type;

    /**
     * The first argument is an SPayViewModelFactoryProvider stored as a typed provider. The other
     * three are raw providers, so their element types are only checked when get assigns them.
     */
    public ApiViewModelFactory(SPayViewModelFactoryProvider paymentApi, dagger.internal.Provider observer,
            dagger.internal.Provider sideEffect, dagger.internal.Provider type) {
        this.paymentApi = paymentApi;
        this.observer = observer;
        this.sideEffect = sideEffect;
        this.type = type;
    }

    /**
     * Each call asks every provider once and returns a new UnreachedStrategy, because nothing is
     * kept between calls.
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
