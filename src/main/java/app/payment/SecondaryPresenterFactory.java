/*
 * Builds a new SecondaryPresenter on every get call. It reads three providers and the wrapper,
 * whose result is cast to ActionTracker before anything else is fetched.
 */
package app.payment;

import spay.sdk.common.SPaySdkReducer;
import spay.sdk.core.PayDataContract;
import core.SecondaryPresenter;

public final class SecondaryPresenterFactory implements di.Factory {
    public final ProviderWrapper wrapper;
    public final dagger.internal.Provider<PayDataContract> payDataProvider;
    public final dagger.internal.Provider<SessionStore> sessionStoreProvider;
    public final dagger.internal.Provider<SPaySdkReducer> reducerProvider;
    /**
     * Unlike PresenterFactory2, the session store provider comes third and the reducer fourth;
     * AppComponent passes them in that order.
     */
    public SecondaryPresenterFactory(ProviderWrapper component, dagger.internal.Provider repository, dagger.internal.Provider apiService, dagger.internal.Provider repository2) { this.wrapper = component; this.payDataProvider = repository; this.sessionStoreProvider = apiService; this.reducerProvider = repository2; }
    @Override
    public final Object get() { ActionTracker publisher = (ActionTracker) wrapper.get(); PayDataContract payData = payDataProvider.get(); SessionStore sessionStore = sessionStoreProvider.get(); SPaySdkReducer reducer = reducerProvider.get(); return new SecondaryPresenter(payData, reducer, sessionStore, publisher); }
}
