/*
 * Builds a new PaySdkViewModel2 on every get call. It pulls current values from its three
 * providers and from the wrapper, whose result is cast to ActionTracker.
 */
package app.payment;

import spay.sdk.common.SPaySdkReducer;
import spay.sdk.core.PayDataContract;
import spay.sdk.core.PaySdkViewModel2;

public final class PresenterFactory2 implements di.Factory {
    public final ProviderWrapper wrapper;
    public final dagger.internal.Provider<PayDataContract> payDataProvider;
    public final dagger.internal.Provider<SPaySdkReducer> reducerProvider;
    public final dagger.internal.Provider<SessionStore> sessionStoreProvider;
    /**
     * Parameters bind by position regardless of their names: second to payDataProvider, third to
     * reducerProvider, fourth to sessionStoreProvider.
     */
    public PresenterFactory2(ProviderWrapper delegate, dagger.internal.Provider paySdkRepository, dagger.internal.Provider searchRepository, dagger.internal.Provider cvvHandler) { wrapper = delegate; payDataProvider = paySdkRepository; reducerProvider = searchRepository; sessionStoreProvider = cvvHandler; }
    @Override
    public final Object get() { ActionTracker publisher = (ActionTracker) wrapper.get(); PayDataContract payData = payDataProvider.get(); SPaySdkReducer reducer = reducerProvider.get(); SessionStore sessionStore = sessionStoreProvider.get(); return new PaySdkViewModel2(payData, reducer, sessionStore, publisher); }
}
