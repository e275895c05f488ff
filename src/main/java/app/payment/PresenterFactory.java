/*
 * Creates a new ResultViewModel on each get call from an action tracker and three providers.
 */
package app.payment;

import spay.sdk.core.PayDataContract;
import spay.sdk.core.ResultViewModel;

import dagger.internal.Provider;

public final class PresenterFactory implements inject.Factory {
    public final ProviderWrapper module;
    public final Provider<PayDataContract> contextProvider;
    public final Provider<EventListener> sessionProvider;
    public final Provider<SessionStore> settingsProvider;

    public PresenterFactory(ProviderWrapper providerWrapper,
                            dagger.internal.Provider provider,
                            Provider provider2,
                            Provider provider3) {
        this.module = providerWrapper;
        this.contextProvider = provider;
        this.sessionProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public final Object get() {
        // A wrapper yielding something other than an ActionTracker fails here with
        // ClassCastException.
        ActionTracker mActionTracker = (ActionTracker) this.module.get();
        PayDataContract dataContract = this.contextProvider.get();
        EventListener sessionListener = this.sessionProvider.get();
        SessionStore sessionStore = this.settingsProvider.get();
        // Constructor order differs from fetch order: the contract, listener and store come first
        // and the tracker comes last.
        ResultViewModel resultViewModel = new ResultViewModel(dataContract, sessionListener, sessionStore, mActionTracker);
        return resultViewModel;
    }
}
