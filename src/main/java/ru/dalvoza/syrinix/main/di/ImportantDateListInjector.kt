/*
 * Builds the important-dates list component by hand on first use. A context provider from the
 * application component feeds a single cached store factory and the list's resources. These go
 * into the interactor factory, which goes into the presenter factory. The presenter factory is set
 * as the component's viewModelFactoryProvider.
 */
package ru.dalvoza.syrinix.main.di

import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import maindates.MainDatesComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.data.profile.ProfileProvider
import ru.dalvoza.syrinix.main.domain.MainDomainDependencies
import ru.dalvoza.syrinix.main.domain.MainInteractorFactory
import ru.dalvoza.syrinix.main.presentation.MainPresentationDependencies
import ru.dalvoza.syrinix.main.presentation.MainPresenterFactory
import store.ProvideStoreFactoryFactory

object ImportantDateListInjector {

    /**
     * Built on the first read of component.value, then reused.
     */
    val component = lazy {
        val applicationComponent = ApplicationComponent.INSTANCE
        MainDatesComponent().apply {
            val contextProvider = MainDatesComponent.ContextProvider(applicationComponent)
            // DoubleCheck caches the first result, so every get on this provider returns the same
            // store factory.
            val storeFactoryProvider = DoubleCheck.provider<StoreFactory>(ProvideStoreFactoryFactory.create(ChangedFlags(), contextProvider))
            // Binding 1 of ProfileProvider is the list's resources.
            val listModuleProvider = ProfileProvider(contextProvider, 1)
            // InstanceFactory wraps an object that is already built, so every get returns this
            // same interactor factory.
            val interactorFactory = InstanceFactory.create(
                MainInteractorFactory(
                    MainDomainDependencies(storeFactoryProvider, listModuleProvider, MainDatesComponent.RepositoryProvider())
                )
            )
            // Assigned inside apply, so the component that lazy hands out already has its view
            // model factory set.
            viewModelFactoryProvider = InstanceFactory.create(
                MainPresenterFactory(MainPresentationDependencies(interactorFactory, listModuleProvider))
            )
        }
    }
}
