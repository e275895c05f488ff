/*
 * Builds the region selector component lazily, on the first read of component, and wires its
 * providers in order. One cached StoreFactory provider feeds both the component and
 * RegionDataSource, then an interactor factory and presenter dependencies feed the view model
 * factory provider. Both application singletons must be set before that first read.
 */
package ru.dalvoza.region.di

import app.di.ApplicationComponent
import store.ProvideStoreFactoryFactory as AuthDataSource
import regioncomponent.RegionComponentImpl as RegionComponent
import app.di4.AppComponent
import regiondomain.RegionDomainDependencies as RegionDataSource
import dagger.internal.InstanceFactory as DependencyResolver
import dagger.internal.DoubleCheck
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.region.domain.RegionInteractorFactory
import ru.dalvoza.region.presentation.RegionPresenterDependencies
import ru.dalvoza.region.presentation.RegionViewModelFactory

object RegionSelectorInjector {
    /**
     * Kotlin's default lazy is synchronized, so the graph is built only once even if several
     * threads read it at the same time.
     */
    val component = lazy {
        val applicationComponent = ApplicationComponent.INSTANCE
        // Only read so that a missing initialisation fails here
        AppComponent.INSTANCE
        val changedFlags = ChangedFlags()
        val regionComponent = RegionComponent()
        // DoubleCheck caches the first StoreFactory it creates, so the component and
        // RegionDataSource share a single instance.
        val authDataSourceProvider = DoubleCheck.provider<StoreFactory>(
            AuthDataSource.create(changedFlags, RegionComponent.DataSourceDependencyProvider(applicationComponent))
        )
        regionComponent.authDataSourceProvider = authDataSourceProvider
        val regionDataSource = RegionDataSource(authDataSourceProvider)
        // InstanceFactory wraps an object that is already built, so every get returns that same
        // interactor factory.
        val interactorFactoryProvider = DependencyResolver.create(RegionInteractorFactory(regionDataSource))
        val presenterDependencyProvider = RegionComponent.SharedInstanceHolderProvider(applicationComponent)
        val presenterDependencies = RegionPresenterDependencies(interactorFactoryProvider, presenterDependencyProvider)
        regionComponent.viewModelFactoryProvider = DependencyResolver.create(RegionViewModelFactory(presenterDependencies))
        regionComponent
    }
}
