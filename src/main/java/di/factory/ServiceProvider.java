/*
 * Builds one of three dependencies on demand, chosen by switchId: an AbilityDelegate around the
 * injected AbilityBinder, a Retrofit-created SubscriptionApi, or a Retrofit-created
 * ExpectedCardFormat. The wrapped provider must yield the type that the chosen branch casts to, or
 * get() throws ClassCastException.
 */
package di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ability.AbilityBinder;

import api.ServiceFactory;

import delivery.ExpectedCardFormat;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.dalvoza.data.profile.subscriptions.SubscriptionApi;

public final class ServiceProvider implements Factory {
    public final javax.inject.Provider factory;
    /**
     * A value of 0 builds AbilityDelegate and 1 builds SubscriptionApi. Any other value, negatives
     * included, falls through to the ExpectedCardFormat branch.
     */
    public final int switchId;

    public ServiceProvider(Provider factory, int switchId) {
        this.switchId = switchId;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        // The id selects which dependency this provider builds
        switch (switchId) {
            case 0:
                // A new AbilityDelegate is made on each call, wrapping whatever binder the
                // provider returns at that moment.
                return new AbilityDelegate((AbilityBinder) factory.get());
            case 1:
                // A new Retrofit service object is created on every call. The result goes through
                // Preconditions.checkNotNullFromProvides before it is returned.
                SubscriptionApi subscriptionApi = (SubscriptionApi) ServiceFactory.create(((Retrofit) factory.get()), "retrofit", SubscriptionApi.class, "create(...)");
                Preconditions.checkNotNullFromProvides(subscriptionApi);
                return subscriptionApi;
            default:
                ExpectedCardFormat expectedCardFormat = (ExpectedCardFormat) ServiceFactory.create(((Retrofit) factory.get()), "retrofit", ExpectedCardFormat.class, "create(...)");
                Preconditions.checkNotNullFromProvides(expectedCardFormat);
                return expectedCardFormat;
        }
    }
}
