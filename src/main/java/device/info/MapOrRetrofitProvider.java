/*
 * A Dagger factory whose kind field picks what get() builds from the wrapped provider. Kind 0
 * wraps a Map in a RouteCommander, and any other kind creates an OrderApi from a Retrofit
 * instance. Each call builds a new object.
 */
package device.info;

import java.util.Map;

import helpers.ServiceCreator;
import retrofit2.Retrofit;
import ru.dalvoza.data.order.OrderApi;

public final class MapOrRetrofitProvider implements dagger.internal.Factory {
    public final int kind;
    public final javax.inject.Provider provider;

    public MapOrRetrofitProvider(dagger.internal.Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new RouteCommander((Map) this.provider.get());
            default:
                OrderApi orderApi = (OrderApi) ServiceCreator.create((Retrofit) this.provider.get(),
                        "retrofit", OrderApi.class, "create(...)");
                // Throws if create produced null, so get() never returns null for this branch.
                dagger.internal.Preconditions.checkNotNullFromProvides(orderApi);
                return orderApi;
        }
    }
}
