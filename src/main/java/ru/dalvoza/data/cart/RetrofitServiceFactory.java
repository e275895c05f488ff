package ru.dalvoza.data.cart;

import retrofit2.Retrofit;

import ru.dalvoza.data.promotion.PromotionApi;

public final class RetrofitServiceFactory implements L8.c_2 {

    public final d9.a_2 retrofitProvider;

    public final int kind;

    public RetrofitServiceFactory(L8.g_2 retrofitProvider, int kind) {
        this.kind = kind;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        d9.a_2 retrofitProvider = this.retrofitProvider;

        // Kind 0 yields a CartApi and any other kind a PromotionApi. Each comes from the Retrofit
        // the provider returns at call time.
        switch (kind) {
            case 0: {
                Retrofit retrofit;
                retrofit = (Retrofit) retrofitProvider.get();

                // A result of any other type throws ClassCastException at this cast.
                CartApi obj = (CartApi) T.a_2.b(
                    retrofit,
                    "retrofit",
                    CartApi.class,
                    "create(...)"
                );

                e6.d_2.c(obj);
                return obj;
            }
            default: {
                Retrofit retrofit;
                retrofit = (Retrofit) retrofitProvider.get();

                PromotionApi obj2 = (PromotionApi) T.a_2.b(
                    retrofit,
                    "retrofit",
                    PromotionApi.class,
                    "create(...)"
                );

                e6.d_2.c(obj2);
                return obj2;
            }
        }
    }
}
