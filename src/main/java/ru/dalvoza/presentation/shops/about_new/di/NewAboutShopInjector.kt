/*
 * Lazily builds a single AboutShopBridge for the about-shop screen, wiring application components
 * into a store-factory provider and a presenter provider. The bridge's dataProvider must be set
 * before ServiceProvider is built, because that constructor receives the field's value at that
 * moment. Kotlin's lazy builds this graph on the first read of component.value and returns the
 * same bridge afterwards.
 */
package ru.dalvoza.presentation.shops.about_new.di

import app.di.ApplicationComponent
import store.ProvideStoreFactoryFactory as BindingFactory
import bridge.AboutShopBridge
import app.di4.AppComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.detail.domain.DetailDependencies
import ru.dalvoza.presentation.shops.about_new.presentation.ShopAboutPresenterFactory
import ru.dalvoza.util.DistanceFormatterProvider
import analytics.di.ServiceProvider

internal object NewAboutShopInjector {
    val component = lazy {
        val application = ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent = AppComponent.ComponentHolder.INSTANCE
        val flagsSource = ChangedFlags()
        val bridge = AboutShopBridge()
        val binding = BindingFactory.create(flagsSource, AboutShopBridge.ApplicationComponentSource(application))
        // DoubleCheck memoizes, so every consumer of dataProvider shares the one StoreFactory
        // obtained from binding on the first get.
        bridge.dataProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(binding)
        val serviceProvider = ServiceProvider(bridge.dataProvider, AboutShopBridge.AppComponentSource(appComponent))
        val navigationSource = AboutShopBridge.NavigationSource(application)
        val resourcesSource = AboutShopBridge.ResourcesSource(application)
        val dependencies = DetailDependencies(
            serviceProvider,
            DistanceFormatterProvider,
            navigationSource,
            resourcesSource,
        )
        // InstanceFactory returns this same presenter factory on every get.
        bridge.presenterProvider = dagger.internal.InstanceFactory.create(ShopAboutPresenterFactory(dependencies))
        bridge
    }
}
