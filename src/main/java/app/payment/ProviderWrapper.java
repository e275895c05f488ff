/*
 * On each get, reads a PayDataContract from the provider and wraps it in a new ActionTracker;
 * other factories cast its Object result to ActionTracker.
 */
package app.payment;

import spay.sdk.core.PayDataContract;

public final class ProviderWrapper implements di.Factory {
    public final dagger.internal.Provider<PayDataContract> provider;

    public ProviderWrapper(dagger.internal.Provider<PayDataContract> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        PayDataContract payDataContract = this.provider.get();
        return new ActionTracker(payDataContract);
    }
}
