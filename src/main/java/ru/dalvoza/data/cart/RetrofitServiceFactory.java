/*
 * Creates Retrofit service interfaces: kind 0 yields a CartApi and every other kind yields a
 * PromotionApi. Each is built with Retrofit.create from the Retrofit instance the provider
 * supplies on that call.
 */
package ru.dalvoza.data.cart;

import retrofit2.Retrofit;

import ru.dalvoza.data.promotion.PromotionApi;

public final class RetrofitServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider retrofitProvider;

    public final int kind;

    public RetrofitServiceFactory(dagger.internal.Provider retrofitProvider, int kind) {
        this.kind = kind;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        javax.inject.Provider retrofitProvider = this.retrofitProvider;

        switch (kind) {
            case 0: {
                Retrofit retrofit;
                retrofit = (Retrofit) retrofitProvider.get();

                CartApi obj = retrofit.create(CartApi.class);

                // Dagger's checkNotNullFromProvides throws a NullPointerException if the created
                // service is null, so this binding never hands out null.
                dagger.internal.Preconditions.checkNotNullFromProvides(obj);
                return obj;
            }
            default: {
                Retrofit retrofit;
                retrofit = (Retrofit) retrofitProvider.get();

                PromotionApi obj2 = retrofit.create(PromotionApi.class);

                dagger.internal.Preconditions.checkNotNullFromProvides(obj2);
                return obj2;
            }
        }
    }
}
