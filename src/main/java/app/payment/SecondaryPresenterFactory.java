package app.payment;

import spay.sdk.common.SPaySdkReducer;
import spay.sdk.core.PayDataContract;
import core.SecondaryPresenter;
import di.InstanceProvider;
import di.ObjectFactory;

/**
 * Builds a new SecondaryPresenter on every get, reading each provider afresh.
 */
public final class SecondaryPresenterFactory implements ObjectFactory {
    public final ProviderWrapper wrapper;
    public final inject.ValueSource<PayDataContract> payDataProvider;
    public final inject.ValueSource<SessionStore> sessionStoreProvider;
    public final inject.ValueSource<SPaySdkReducer> reducerProvider;
    /**
     * Unlike PresenterFactory2, the third argument is the session store and the fourth is the
     * reducer.
     */
    public SecondaryPresenterFactory(ProviderWrapper component, InstanceProvider repository, inject.ValueSource apiService, inject.ValueSource repository2) { this.wrapper = component; this.payDataProvider = repository; this.sessionStoreProvider = apiService; this.reducerProvider = repository2; }
    @Override
    public final Object get() { UserResultPublisher publisher = (UserResultPublisher) wrapper.get(); PayDataContract payData = payDataProvider.get(); SessionStore sessionStore = sessionStoreProvider.get(); SPaySdkReducer reducer = reducerProvider.get(); return new SecondaryPresenter(payData, reducer, sessionStore, publisher); }
}
