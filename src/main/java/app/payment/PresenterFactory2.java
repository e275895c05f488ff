package app.payment;

import spay.sdk.common.SPaySdkReducer;
import spay.sdk.core.PayDataContract;
import spay.sdk.core.PaySdkViewModel2;
import di.InstanceProvider;
import di.ObjectFactory;

public final class PresenterFactory2 implements ObjectFactory {
    public final ProviderWrapper wrapper;
    public final inject.ValueSource<PayDataContract> payDataProvider;
    public final inject.ValueSource<SPaySdkReducer> reducerProvider;
    public final inject.ValueSource<SessionStore> sessionStoreProvider;
    /**
     * Parameters map by position. The second goes to payDataProvider, the third to reducerProvider
     * and the fourth to sessionStoreProvider.
     */
    public PresenterFactory2(ProviderWrapper delegate, InstanceProvider paySdkRepository, inject.ValueSource searchRepository, inject.ValueSource cvvHandler) { wrapper = delegate; payDataProvider = paySdkRepository; reducerProvider = searchRepository; sessionStoreProvider = cvvHandler; }
    /**
     * Each get builds a new PaySdkViewModel2 and reads every provider again. A wrapper value that
     * is not a UserResultPublisher throws ClassCastException.
     */
    @Override
    public final Object get() { UserResultPublisher publisher = (UserResultPublisher) wrapper.get(); PayDataContract payData = payDataProvider.get(); SPaySdkReducer reducer = reducerProvider.get(); SessionStore sessionStore = sessionStoreProvider.get(); return new PaySdkViewModel2(payData, reducer, sessionStore, publisher); }
}
