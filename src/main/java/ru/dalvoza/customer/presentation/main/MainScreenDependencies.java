/*
 * Holds the four providers MainScreenFactory needs to assemble MainDependencies, only storing them
 * for later lookup.
 */
package ru.dalvoza.customer.presentation.main;

import android.content.Context;

import javax.inject.Provider;


import Da.a_2;
import de.b_2;
import ru.dalvoza.analytics.AnalyticsTracker;
import ru.dalvoza.customer.presentation.di.CustomerComponent;

public final class MainScreenDependencies {
    public final Provider<Context> context;
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<a_2> applicationInfo;
    public final Provider<b_2> pushHandler;

    /**
     * The first three parameters share the raw dagger.internal.Provider type, so their order is
     * not type-checked; pushHandler alone is declared as CustomerComponent.PushHandlerProvider.
     */
    public MainScreenDependencies(
            dagger.internal.Provider context,
            dagger.internal.Provider analytics,
            dagger.internal.Provider applicationInfo,
            CustomerComponent.PushHandlerProvider pushHandler
    ) {
        this.context = context;
        this.analytics = analytics;
        this.applicationInfo = applicationInfo;
        this.pushHandler = pushHandler;
    }
}
