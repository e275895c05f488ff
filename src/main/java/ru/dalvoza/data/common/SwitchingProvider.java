/*
 * One Dagger factory class serves two bindings, picked by an index fixed at construction. Both
 * read the single wrapped provider for their input.
 */
package ru.dalvoza.data.common;

import retrofit2.Retrofit;

import ru.dalvoza.location.domain.GetCurrentLocation;

import services.RetrofitServices;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int index;

    public final javax.inject.Provider provider;

    public SwitchingProvider(dagger.internal.Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The index selects which binding this provider creates.
        switch (this.index) {
            case 0: {
                CommonApi commonApi = RetrofitServices.create(
                        (Retrofit) this.provider.get(), "retrofit", CommonApi.class, "create(...)");
                dagger.internal.Preconditions.checkNotNullFromProvides(commonApi);
                return commonApi;
            }
            default:
                // Any index other than 0 ends here, so the wrapped provider must then yield a
                // GetCurrentLocation or the cast throws; each call builds a new
                // LocationSourceImpl.
                return new ru.dalvoza.domain.LocationSourceImpl((GetCurrentLocation) this.provider.get());
        }
    }
}
