package app.payment;

import app.delivery.CheckStore;
import spay.sdk.core.SdkAuthDataService;
import app.util.Preconditions;
import app.util.Retrofits;
import retrofit2.Retrofit;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.order.OrderApi;

/**
 * Creates the object selected by {@link #index} from a single provider.
 */
public final class ServiceFactory implements app.di.Factory {
    public final int index;
    public final app.inject.Provider provider;

    public ServiceFactory(app.di.Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        app.inject.Provider provider = this.provider;
        // Index 0 wraps the provided PaymentApi in an SdkAuthDataService. Indexes 1 and 2 build
        // AuthApi and OrderApi from the provided Retrofit. Any other value, negatives included,
        // builds CheckStore. The provider must yield the type its index expects, or the cast
        // throws ClassCastException.
        switch (index) {
            case 0:
                {
                    PaymentApi paymentApi = (PaymentApi) provider.get();
                    return new SdkAuthDataService(paymentApi);
                }
            case 1:
                {
                    AuthApi authApi = (AuthApi) Retrofits.create((Retrofit) provider.get(), "retrofit",
                            AuthApi.class, "create(...)");
                    Preconditions.checkNotNull(authApi);
                    return authApi;
                }
            case 2:
                {
                    OrderApi orderApi = (OrderApi) Retrofits.create((Retrofit) provider.get(), "retrofit",
                            OrderApi.class, "create(...)");
                    Preconditions.checkNotNull(orderApi);
                    return orderApi;
                }
            default:
                {
                    CheckStore checkStore = (CheckStore) Retrofits.create((Retrofit) provider.get(), "retrofit",
                            CheckStore.class, "create(...)");
                    Preconditions.checkNotNull(checkStore);
                    return checkStore;
                }
        }
    }
}
