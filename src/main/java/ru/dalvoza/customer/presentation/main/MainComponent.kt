package ru.dalvoza.customer.presentation.main

import android.content.Context
import appdi.MainScreenConfig
import appinfo.ApplicationInfo
import push.PushHandler
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.design.navigation.tab.TabsFragment
import ru.dalvoza.presentation.base.navigation.deep.RouteUnitDelegate

/**
 * What the main screen reads from the app's graph.
 */
class MainComponent(
    val context: Context,
    val analytics: Analytics,
    val applicationInfo: ApplicationInfo,
    val mainScreenConfig: MainScreenConfig,
    val pushHandler: PushHandler,
) {

    /**
     * The main screen's link handling: the graph's part plus the screen's own collaborators.
     */
    fun mainDependencies(
        routeAuthDelegate: RouteUnitDelegate,
        pushIdHandler: ReadPushListener,
        tabsFragment: TabsFragment<CustomerTab, *>,
    ): MainDependencies = MainDependencies(
        context,
        analytics,
        applicationInfo,
        pushHandler,
        routeAuthDelegate,
        pushIdHandler,
        tabsFragment,
    )

    /**
     * Builds the main screen's component when the screen is created.
     */
    fun interface Factory {
        fun create(): MainComponent
    }
}
