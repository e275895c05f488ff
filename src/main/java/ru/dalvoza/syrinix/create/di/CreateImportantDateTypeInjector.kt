/*
 * Builds, once and by hand, the object graph behind CreateImportantDateTypeComponent from two
 * app-wide singleton components. A memoized store-factory provider and a resource provider are set
 * on the graph. They are then combined with a data-source dependency into domain dependencies,
 * which yield the provider that feeds the presenter factory.
 */
package ru.dalvoza.syrinix.create.di

import app.di4.AppComponent
import app.di.ApplicationComponent
import syrinix.CreateImportantDateTypeComponent
import store.ProvideStoreFactoryFactory as ProviderFactory
import ru.dalvoza.data.addresses.ServiceProvider
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.syrinix.create.domain.CreateDomainDependencies
import ru.dalvoza.syrinix.create.domain.CreateStoreFactoryProvider
import ru.dalvoza.syrinix.create.presentation.CreatePresentationDependencies
import ru.dalvoza.syrinix.create.presentation.CreatePresenterFactory

object CreateImportantDateTypeInjector {

    /**
     * With no mode given, lazy synchronizes, so the graph is built on the first read of
     * component.value and reused afterwards.
     */
    val component = lazy {
        val appComponent = AppComponent.INSTANCE
        val dataComponent = ApplicationComponent.INSTANCE
        val storeModule = ChangedFlags()
        // The component's providers are wired up by hand here
        val graph = CreateImportantDateTypeComponent()
        // DoubleCheck caches the first StoreFactory it creates, so every user of this provider
        // shares one instance.
        val storeFactoryProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            ProviderFactory.create(storeModule, CreateImportantDateTypeComponent.StoreFactoryDependency(appComponent))
        )
        graph.storeFactoryProvider = storeFactoryProvider
        val resourceDependency = CreateImportantDateTypeComponent.ResourceDependency(appComponent)
        val resourceManagerProvider = ServiceProvider(resourceDependency, 4)
        graph.resourceManagerProvider = resourceManagerProvider
        val dataSourceDependency = CreateImportantDateTypeComponent.DataSourceDependency(dataComponent)
        val domainDependencies = CreateDomainDependencies(storeFactoryProvider, resourceManagerProvider, dataSourceDependency)
        val storeFactoryFactory = dagger.internal.InstanceFactory.create(CreateStoreFactoryProvider(domainDependencies))
        // Reads back the provider set above, so that assignment must stay before this line.
        val presentationDependencies = CreatePresentationDependencies(storeFactoryFactory, graph.resourceManagerProvider)
        graph.presenterFactoryProvider = dagger.internal.InstanceFactory.create(CreatePresenterFactory(presentationDependencies))
        graph
    }

}
