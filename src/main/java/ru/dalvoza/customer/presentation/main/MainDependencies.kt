/*
 * Groups the collaborators the main screen needs. Factory.create takes only the route delegate,
 * push listener and tabs fragment, so an implementation must supply the other four values itself.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Context
import app.buildvars.BuildConfig
import push.PushHandler
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.design.navigation.tab.TabsFragment
import ru.dalvoza.presentation.base.navigation.deep.RouteUnitDelegate

class MainDependencies(
    val context: Context,
    val analytics: AnalyticsTracker,
    val applicationInfo: BuildConfig,
    val pushHandler: PushHandler,
    val routeAuthDelegate: RouteUnitDelegate,
    val pushIdHandler: ReadPushListener,
    val tabsFragment: TabsFragment<CustomerTab, *>
) {

    interface Factory {
        fun create(
            routeAuthDelegate: RouteUnitDelegate,
            pushIdHandler: ReadPushListener,
            tabsFragment: TabsFragment<CustomerTab, *>
        ): MainDependencies
    }

}
