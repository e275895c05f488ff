package di.factory;

import L8.c_2;
import L8.g_2;

import ability.AbilityBinder;

import api.ServiceFactory;

import delivery.ExpectedCardFormat;

import e6.d_2;

import retrofit2.Retrofit;

import ru.dalvoza.data.profile.subscriptions.SubscriptionApi;

/**
 * switchId is fixed at construction and picks one of three dependencies. Every get() builds a new
 * instance from the factory's current value, so nothing is shared between calls here.
 */
public final class ServiceProvider implements c_2 {
    public final d9.a_2 factory;
    public final int switchId;

    public ServiceProvider(g_2 factory, int switchId) {
        this.switchId = switchId;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        // The id selects which dependency this provider builds
        switch (switchId) {
            case 0:
                return new AbilityDelegate((AbilityBinder) factory.get());
            case 1:
                // A new Retrofit service object is created on every call. The result goes through
                // d_2.c before it is returned.
                SubscriptionApi subscriptionApi = (SubscriptionApi) ServiceFactory.create(((Retrofit) factory.get()), "retrofit", SubscriptionApi.class, "create(...)");
                d_2.c(subscriptionApi);
                return subscriptionApi;
            // Every id other than 0 or 1, including negative ones, yields the card-format service.
            default:
                ExpectedCardFormat expectedCardFormat = (ExpectedCardFormat) ServiceFactory.create(((Retrofit) factory.get()), "retrofit", ExpectedCardFormat.class, "create(...)");
                d_2.c(expectedCardFormat);
                return expectedCardFormat;
        }
    }
}
