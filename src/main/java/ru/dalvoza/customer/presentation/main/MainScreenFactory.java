/*
 * Builds MainDependencies by combining values resolved from MainScreenDependencies with the
 * container, push listener and tabs fragment passed in on each call.
 */
package ru.dalvoza.customer.presentation.main;

import ru.dalvoza.design.navigation.tab.TabsFragment;
import ru.dalvoza.presentation.base.navigation.deep.RouteUnitDelegate;

public final class MainScreenFactory implements MainDependencies.Factory {
    public final MainScreenDependencies dependencies;

    public MainScreenFactory(MainScreenDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final MainDependencies create(
            RouteUnitDelegate mainContainer,
            ReadPushListener readPushListener,
            TabsFragment tabsFragment
    ) {
        // Providers are resolved on every create call; the first four arguments come from them and
        // the last three pass through unchanged, in constructor order.
        return new MainDependencies(
                dependencies.context.get(),
                dependencies.analytics.get(),
                dependencies.applicationInfo.get(),
                dependencies.pushHandler.get(),
                mainContainer,
                readPushListener,
                tabsFragment
        );
    }
}
