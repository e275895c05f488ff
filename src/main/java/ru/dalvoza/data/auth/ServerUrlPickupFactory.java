/*
 * Dagger factory serving two bindings chosen by kind. Kind 0 builds a ServerUrlHolder from a
 * Context and a BuildConfig, and any other kind builds a PickupPointsRepository from a
 * SharedInstanceHolder and a PickupPointApi. Both bindings use the same two provider slots, so the
 * type each slot must supply depends on kind.
 */
package ru.dalvoza.data.auth;

import android.content.Context;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.pickup_point.PickupPointApi;
import ru.dalvoza.data.pickup_point.PickupPointsRepository;

public final class ServerUrlPickupFactory implements dagger.internal.Factory {

    public final javax.inject.Provider contextProvider;

    public final javax.inject.Provider dependencyProvider;

    public final int kind;

    /**
     * The first provider fills contextProvider and the second fills dependencyProvider. For a kind
     * other than 0, the first must supply a SharedInstanceHolder, not a Context, or the cast in
     * get() throws ClassCastException.
     */
    public ServerUrlPickupFactory(dagger.internal.Provider schedulerProvider, dagger.internal.Provider apiProvider, int kind) {
        this.kind = kind;
        this.contextProvider = schedulerProvider;
        this.dependencyProvider = apiProvider;
    }

    @Override
    public Object get() {
        javax.inject.Provider dependencyProvider = this.dependencyProvider;
        javax.inject.Provider contextProvider = this.contextProvider;

        switch (kind) {
            case 0: {
                Object obj = new ServerUrlHolder((Context) contextProvider.get(), (app.buildvars.BuildConfig) dependencyProvider.get());
                return obj;
            }
            default: {
                Object obj2 = new PickupPointsRepository((SharedInstanceHolder) contextProvider.get(), (PickupPointApi) dependencyProvider.get());
                return obj2;
            }
        }
    }
}
