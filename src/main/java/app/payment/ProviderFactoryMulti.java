package app.payment;

import spay.sdk.core.ActionListener;
import app.sdk.EnterpriseBroker;
import spay.sdk.core.PayDataContract;
import app.sdk.WrappedDebugListener;

/**
 * Creates the object selected by {@link #index} from four providers.
 */
public final class ProviderFactoryMulti implements app.di.Factory {
    public final int index;
    public final app.inject.Provider firstProvider;
    public final app.inject.Provider secondProvider;
    public final app.inject.Provider thirdProvider;
    public final app.inject.Provider fourthProvider;

    public ProviderFactoryMulti(app.di.Provider firstProvider, app.di.Provider secondProvider,
            app.inject.Provider thirdProvider, app.inject.Provider fourthProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        app.inject.Provider fourthProvider = this.fourthProvider;
        app.inject.Provider thirdProvider = this.thirdProvider;
        app.inject.Provider secondProvider = this.secondProvider;
        app.inject.Provider firstProvider = this.firstProvider;
        // Index 0 builds a WrappedDebugListener; any other index builds an EnterpriseBroker. Both
        // read the four providers in the same order. The first provider, however, must yield an
        // ActionListener for index 0 and an ActionTracker otherwise, or the cast throws
        // ClassCastException.
        switch (index) {
            case 0:
                {
                    ActionListener actionListener = (ActionListener) firstProvider.get();
                    PayDataContract payDataContract = (PayDataContract) secondProvider.get();
                    SessionStore sessionStore = (SessionStore) thirdProvider.get();
                    EventListener eventListener = (EventListener) fourthProvider.get();
                    return new WrappedDebugListener(actionListener, payDataContract, sessionStore, eventListener);
                }
            default:
                {
                    ActionTracker actionTracker = (ActionTracker) firstProvider.get();
                    PayDataContract payDataContract = (PayDataContract) secondProvider.get();
                    SessionStore sessionStore = (SessionStore) thirdProvider.get();
                    EventListener eventListener = (EventListener) fourthProvider.get();
                    // The broker takes its arguments as contract, listener, store, tracker, which
                    // is not the order the providers are read in.
                    return new EnterpriseBroker(payDataContract, eventListener, sessionStore, actionTracker);
                }
        }
    }
}
