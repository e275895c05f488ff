package device.info;

import java.util.Map;

import helpers.ServiceCreator;
import retrofit2.Retrofit;
import ru.dalvoza.data.order.OrderApi;

public final class MapOrRetrofitProvider implements L8.c_2 {
    public final int kind;
    public final d9.a_2 provider;

    public MapOrRetrofitProvider(L8.g_2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // L8.c_2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new RouteCommander((Map) this.provider.get());
            default:
                OrderApi orderApi = (OrderApi) ServiceCreator.create((Retrofit) this.provider.get(),
                        "retrofit", OrderApi.class, "create(...)");
                e6.d_2.c(orderApi);
                return orderApi;
        }
    }
}
