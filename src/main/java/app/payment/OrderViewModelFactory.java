/*
 * Builds a new OrderViewModel on each get call from the action tracker given by the wrapper module
 * and values from five providers, passed in the same order as the fields.
 */
package app.payment;

import core.ActionEvent;
import core.OrderViewModel;
import spay.sdk.core.PayDataContract;

import dagger.internal.Provider;

public final class OrderViewModelFactory implements inject.Factory {
    public final ProviderWrapper module;
    public final Provider<PayDataContract> contextProvider;
    public final Provider<ScreenComponents> clockProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<EventListener> sessionProvider;
    public final Provider<ActionEvent> formatterProvider;

    /**
     * Parameters are stored in the order received: the second feeds the PayDataContract, the third
     * ScreenComponents, the fourth SessionStore, the fifth EventListener and the sixth
     * ActionEvent.
     */
    public OrderViewModelFactory(
            ProviderWrapper providerWrapper,
            dagger.internal.Provider provider,
            dagger.internal.Provider provider2,
            Provider provider3,
            Provider provider4,
            dagger.internal.Provider provider5) {
        this.module = providerWrapper;
        this.contextProvider = provider;
        this.clockProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
        this.formatterProvider = provider5;
    }

    @Override
    public final Object get() {
        // A wrapper that yields something other than an ActionTracker fails here with
        // ClassCastException.
        ActionTracker mActionTracker = (ActionTracker) this.module.get();
        PayDataContract dataContract = this.contextProvider.get();
        ScreenComponents screenComponents = this.clockProvider.get();
        SessionStore sessionStore = this.settingsProvider.get();
        EventListener sessionListener = this.sessionProvider.get();
        ActionEvent actionEvent = this.formatterProvider.get();
        OrderViewModel orderViewModel = new OrderViewModel(mActionTracker, dataContract, screenComponents, sessionStore, sessionListener, actionEvent);
        return orderViewModel;
    }
}
