package app.payment;

import spay.sdk.core.FakeBankAuthViewModel;
import spay.sdk.core.OrderScreenViewModel;
import spay.sdk.core.PayDataContract;

/**
 * Creates the view model selected by {@link #index}.
 */
public final class ProviderFactoryTriple implements app.di.Factory {
    public final int index;
    public final ProviderWrapper factory;
    public final app.inject.Provider provider;
    public final app.inject.Provider secondaryProvider;
    public final app.inject.Provider tertiaryProvider;

    public ProviderFactoryTriple(ProviderWrapper factory, app.di.Provider provider,
            app.inject.Provider secondaryProvider, app.inject.Provider tertiaryProvider, int index) {
        this.index = index;
        this.factory = factory;
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        app.inject.Provider tertiaryProvider = this.tertiaryProvider;
        app.inject.Provider secondaryProvider = this.secondaryProvider;
        app.inject.Provider provider = this.provider;
        ProviderWrapper factory = this.factory;
        // Index 0 builds OrderScreenViewModel; any other index builds FakeBankAuthViewModel. Both
        // take a fresh ActionTracker from factory and a PayDataContract from provider. The other
        // two providers must yield EventListener and SessionStore for index 0, and
        // SPayContractWrapper and EventListener otherwise; a mismatch throws ClassCastException.
        switch (index) {
            case 0:
                {
                    ActionTracker actionTracker = (ActionTracker) factory.get();
                    PayDataContract payDataContract = (PayDataContract) provider.get();
                    EventListener eventListener = (EventListener) secondaryProvider.get();
                    SessionStore sessionStore = (SessionStore) tertiaryProvider.get();
                    // Here the tracker goes last, while the other view model takes it first.
                    return new OrderScreenViewModel(payDataContract, eventListener, sessionStore, actionTracker);
                }
            default:
                {
                    ActionTracker actionTracker = (ActionTracker) factory.get();
                    PayDataContract payDataContract = (PayDataContract) provider.get();
                    SPayContractWrapper contractWrapper = (SPayContractWrapper) secondaryProvider.get();
                    EventListener eventListener = (EventListener) tertiaryProvider.get();
                    return new FakeBankAuthViewModel(actionTracker, payDataContract, contractWrapper, eventListener);
                }
        }
    }
}
