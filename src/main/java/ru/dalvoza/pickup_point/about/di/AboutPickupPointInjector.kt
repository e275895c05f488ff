/*
 * Lazily assembles the about-pickup-point component on the first read of `component`, pulling in
 * the application-wide components. It wraps a store-factory factory in DoubleCheck, pairs it with
 * a pickup-points data source provider, and feeds both into a type-0 DependencyProvider that
 * yields AboutPickupPointStoreFactory. That provider and two presenter dependency providers form
 * PickupAboutDependencies, which backs a PickupAboutFactoryImpl. Both the store factory provider
 * and the about factory provider are set on the component before it is returned.
 */
package ru.dalvoza.pickup_point.about.di

import app.di.ApplicationComponent
import component.AboutPickupPointComponent
import app.di4.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.pickup_point.about.domain.DependencyProvider
import ru.dalvoza.pickup_point.about.presentation.PickupAboutDependencies
import ru.dalvoza.pickup_point.about.presentation.PickupAboutFactoryImpl
import store.ProvideStoreFactoryFactory as StoreFactoryFactory

object AboutPickupPointInjector {

    val component: AboutPickupPointComponent by lazy {
        val applicationComponent = ApplicationComponent.INSTANCE
        val appComponent = AppComponent.INSTANCE
        val changedFlags = ChangedFlags()
        val pickupPointComponent = AboutPickupPointComponent()
        // DoubleCheck memoizes the first StoreFactory it creates, so every store built through
        // this component shares one instance.
        val storeFactoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            StoreFactoryFactory.create(
                changedFlags,
                AboutPickupPointComponent.StoreDependencyProvider(applicationComponent)
            )
        )
        pickupPointComponent.storeFactoryProvider = storeFactoryProvider
        val pickupPointsDataSourceProvider =
            AboutPickupPointComponent.PickupPointsDataSourceProvider(appComponent)
        // Builds AboutPickupPointStoreFactory from the store factory and the data source
        val aboutStoreFactoryProvider =
            DependencyProvider(storeFactoryProvider, pickupPointsDataSourceProvider, 0)
        val presenterDependencyProvider =
            AboutPickupPointComponent.PresenterDependencyProvider(applicationComponent)
        val presenterAdditionalDependencyProvider =
            AboutPickupPointComponent.PresenterAdditionalDependencyProvider(applicationComponent)
        val pickupAboutDependencies = PickupAboutDependencies(
            aboutStoreFactoryProvider,
            presenterDependencyProvider,
            presenterAdditionalDependencyProvider
        )
        // InstanceFactory hands back this same PickupAboutFactoryImpl on every get().
        pickupPointComponent.pickupAboutFactoryProvider =
            InstanceFactory.create(PickupAboutFactoryImpl(pickupAboutDependencies))
        pickupPointComponent
    }
}
