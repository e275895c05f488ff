/*
 * Creates one of four services from a single provider, chosen by a fixed index: 0 wraps a
 * PaymentApi in SdkAuthDataService, 1 and 2 build AuthApi and OrderApi, and any other value a
 * CheckStore. The last three are each built from a Retrofit instance via ServiceCreator.
 */
package app.payment;

import app.delivery.CheckStore;
import spay.sdk.core.SdkAuthDataService;
import api.ServiceCreator;
import preconditions.Preconditions2;
import retrofit2.Retrofit;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.order.OrderApi;

/**
 * Creates the object selected by {@link #index} from a single provider.
 */
public final class ServiceFactory implements di.Factory {
    /**
     * Picks the branch; the provider must yield a PaymentApi for 0 and a Retrofit for every other
     * value, including negatives.
     */
    public final int index;
    public final dagger.internal.Provider provider;

    public ServiceFactory(dagger.internal.Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        dagger.internal.Provider provider = this.provider;
        switch (index) {
            case 0:
                {
                    PaymentApi paymentApi = (PaymentApi) provider.get();
                    return new SdkAuthDataService(paymentApi);
                }
            case 1:
                {
                    // Each Retrofit branch passes its result through Preconditions2.checkNotNull
                    // before returning it.
                    AuthApi authApi = ServiceCreator.create((Retrofit) provider.get(), "retrofit",
                            AuthApi.class, "create(...)");
                    Preconditions2.checkNotNull(authApi);
                    return authApi;
                }
            case 2:
                {
                    OrderApi orderApi = ServiceCreator.create((Retrofit) provider.get(), "retrofit",
                            OrderApi.class, "create(...)");
                    Preconditions2.checkNotNull(orderApi);
                    return orderApi;
                }
            // Catches 3 and any unlisted index, so 9 or -1 also produce a CheckStore.
            default:
                {
                    CheckStore checkStore = ServiceCreator.create((Retrofit) provider.get(), "retrofit",
                            CheckStore.class, "create(...)");
                    Preconditions2.checkNotNull(checkStore);
                    return checkStore;
                }
        }
    }
}
