/*
 * Selects by caseId what get returns: case 0 a new ContentAdapter, case 1 a new SupportService,
 * and any other id a null-checked PickupStore Retrofit service.
 */
package app.payment;

import api.ServiceCreator;

import app.motivation.PickupStore;
import app.support.ActivityTracker;
import app.support.MathUtils;

import preconditions.Preconditions2;

public final class ServiceFactory2 implements inject.Factory {
    public final int caseId;
    public final Object source;

    /**
     * The type of source must match the case: ActivityTracker for 0, MathUtils for 1, and
     * otherwise a provider of Retrofit; anything else throws ClassCastException in get.
     */
    public ServiceFactory2(Object obj, int i) {
        this.caseId = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int caseId = this.caseId;
        Object source = this.source;
        switch (caseId) {
            case 0:
                ((ActivityTracker) source).getClass();
                return new ContentAdapter();

            case 1:
                ((MathUtils) source).getClass();
                return new SupportService();

            default:
                PickupStore pickupStore = (PickupStore) ServiceCreator.create((retrofit2.Retrofit) ((dagger.internal.Provider) source).get(), "retrofit", PickupStore.class, "create(...)");
                Preconditions2.checkNotNull(pickupStore);
                return pickupStore;
        }
    }
}
