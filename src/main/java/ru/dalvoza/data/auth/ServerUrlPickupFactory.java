package ru.dalvoza.data.auth;

import android.content.Context;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.pickup_point.PickupPointApi;
import ru.dalvoza.data.pickup_point.PickupPointsRepository;

public final class ServerUrlPickupFactory implements L8.c_2 {

    public final d9.a_2 contextProvider;

    public final d9.a_2 dependencyProvider;

    public final int kind;

    public ServerUrlPickupFactory(L8.g_2 schedulerProvider, L8.g_2 apiProvider, int kind) {
        this.kind = kind;
        // contextProvider receives the schedulerProvider argument, and dependencyProvider the
        // apiProvider argument.
        this.contextProvider = schedulerProvider;
        this.dependencyProvider = apiProvider;
    }

    @Override
    public Object get() {
        d9.a_2 dependencyProvider = this.dependencyProvider;
        d9.a_2 contextProvider = this.contextProvider;

        // The same contextProvider must give a Context when kind is 0 and a SharedInstanceHolder
        // otherwise. A mismatch throws ClassCastException here.
        switch (kind) {
            case 0: {
                Object obj = new ServerUrlHolder((Context) contextProvider.get(), (Da.a_2) dependencyProvider.get());
                return obj;
            }
            default: {
                Object obj2 = new PickupPointsRepository((SharedInstanceHolder) contextProvider.get(), (PickupPointApi) dependencyProvider.get());
                return obj2;
            }
        }
    }
}
