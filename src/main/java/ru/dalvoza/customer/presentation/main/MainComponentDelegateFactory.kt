package ru.dalvoza.customer.presentation.main

import android.content.Context
import appdi.MainScreenConfig
import appinfo.ApplicationInfo
import dagger.internal.Factory
import dagger.internal.Provider
import pushdi.PushHandlerComponentHolder
import ru.dalvoza.analytics.Analytics

/**
 * Dagger-style factory of [MainComponent]: each get() builds one from its providers' values and
 * the push handler of the app's push component, which the application builds first.
 */
class MainComponentDelegateFactory(
    private val contextProvider: Provider<Context>,
    private val analyticsProvider: Provider<Analytics>,
    private val applicationInfoProvider: Provider<ApplicationInfo>,
    private val mainScreenConfigProvider: Provider<MainScreenConfig>,
) : Factory<MainComponent> {

    override fun get(): MainComponent = MainComponent(
        contextProvider.get(),
        analyticsProvider.get(),
        applicationInfoProvider.get(),
        mainScreenConfigProvider.get(),
        PushHandlerComponentHolder.INSTANCE.getDependencies(),
    )
}
