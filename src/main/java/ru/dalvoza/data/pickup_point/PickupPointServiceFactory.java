/*
 * Creates a Retrofit service from one Retrofit provider: PickupPointApi for index 0 and ProfileApi
 * for any other index. Each get() calls Retrofit.create again and rejects a null result through
 * checkNotNullFromProvides, so callers of this factory receive a newly created proxy every time.
 */
package ru.dalvoza.data.pickup_point;

import app.profile.ProfileApi;
import retrofit2.Retrofit;

public final class PickupPointServiceFactory implements dagger.internal.Factory {

    // Selects which API service this factory creates.
    public final int serviceIndex;

    public final javax.inject.Provider retrofitProvider;

    public PickupPointServiceFactory(dagger.internal.Provider retrofitProvider, int i) {
        this.serviceIndex = i;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        switch (this.serviceIndex) {
            case 0:
                return dagger.internal.Preconditions.checkNotNullFromProvides(((Retrofit) retrofitProvider.get()).create(PickupPointApi.class));
            default:
                return dagger.internal.Preconditions.checkNotNullFromProvides(((Retrofit) retrofitProvider.get()).create(ProfileApi.class));
        }
    }
}
