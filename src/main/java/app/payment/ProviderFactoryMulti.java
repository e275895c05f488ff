/*
 * Builds one of two objects from four providers, choosing by the index fixed at construction.
 * Index 0 yields a WrappedDebugListener, and every other value yields an EnterpriseBroker. The
 * second, third and fourth providers play the same roles in both cases; only the first changes
 * type, from ActionListener to ActionTracker.
 */
package app.payment;

import spay.sdk.core.ActionListener;
import app.sdk.EnterpriseBroker;
import spay.sdk.core.PayDataContract;
import app.sdk.WrappedDebugListener;

/**
 * Creates the object selected by {@link #index} from four providers.
 */
public final class ProviderFactoryMulti implements di.Factory {
    /**
     * Only 0 selects WrappedDebugListener. Any other value, negative or positive, falls to the
     * default branch, so 1, 2 or -1 all give an EnterpriseBroker.
     */
    public final int index;
    public final dagger.internal.Provider firstProvider;
    public final dagger.internal.Provider secondProvider;
    public final dagger.internal.Provider thirdProvider;
    public final dagger.internal.Provider fourthProvider;

    public ProviderFactoryMulti(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider,
            dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        dagger.internal.Provider fourthProvider = this.fourthProvider;
        dagger.internal.Provider thirdProvider = this.thirdProvider;
        dagger.internal.Provider secondProvider = this.secondProvider;
        dagger.internal.Provider firstProvider = this.firstProvider;
        switch (index) {
            case 0:
                {
                    // For index 0 the first provider must yield an ActionListener; any other type
                    // throws ClassCastException here.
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
                    // The arguments go in a different order from the one they were read in:
                    // contract, event listener, session store, then tracker.
                    return new EnterpriseBroker(payDataContract, eventListener, sessionStore, actionTracker);
                }
        }
    }
}
