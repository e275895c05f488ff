/*
 * Creates one of two view models, chosen by the index fixed at construction: 0 gives an
 * OrderScreenViewModel, and any other value a FakeBankAuthViewModel. Both take an ActionTracker
 * from the ProviderWrapper and a PayDataContract from provider. The secondary and tertiary
 * providers change roles between the two cases.
 */
package app.payment;

import spay.sdk.core.FakeBankAuthViewModel;
import spay.sdk.core.OrderScreenViewModel;
import spay.sdk.core.PayDataContract;

/**
 * Creates the view model selected by {@link #index}.
 */
public final class ProviderFactoryTriple implements di.Factory {
    public final int index;
    /**
     * A concrete ProviderWrapper, so factory.get() always returns a new ActionTracker and the
     * casts below cannot fail.
     */
    public final ProviderWrapper factory;
    public final dagger.internal.Provider provider;
    public final dagger.internal.Provider secondaryProvider;
    public final dagger.internal.Provider tertiaryProvider;

    public ProviderFactoryTriple(ProviderWrapper factory, dagger.internal.Provider provider,
            dagger.internal.Provider secondaryProvider, dagger.internal.Provider tertiaryProvider, int index) {
        this.index = index;
        this.factory = factory;
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        dagger.internal.Provider tertiaryProvider = this.tertiaryProvider;
        dagger.internal.Provider secondaryProvider = this.secondaryProvider;
        dagger.internal.Provider provider = this.provider;
        ProviderWrapper factory = this.factory;
        switch (index) {
            case 0:
                {
                    // Here secondary must yield an EventListener and tertiary a SessionStore; the
                    // view model receives the tracker last.
                    ActionTracker actionTracker = (ActionTracker) factory.get();
                    PayDataContract payDataContract = (PayDataContract) provider.get();
                    EventListener eventListener = (EventListener) secondaryProvider.get();
                    SessionStore sessionStore = (SessionStore) tertiaryProvider.get();
                    return new OrderScreenViewModel(payDataContract, eventListener, sessionStore, actionTracker);
                }
            default:
                {
                    // In this branch secondary yields an SPayContractWrapper and tertiary the
                    // EventListener, so the same providers cannot serve both indexes; a mismatch
                    // throws ClassCastException.
                    ActionTracker actionTracker = (ActionTracker) factory.get();
                    PayDataContract payDataContract = (PayDataContract) provider.get();
                    SPayContractWrapper contractWrapper = (SPayContractWrapper) secondaryProvider.get();
                    EventListener eventListener = (EventListener) tertiaryProvider.get();
                    return new FakeBankAuthViewModel(actionTracker, payDataContract, contractWrapper, eventListener);
                }
        }
    }
}
