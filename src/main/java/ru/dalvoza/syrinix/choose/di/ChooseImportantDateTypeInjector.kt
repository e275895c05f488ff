/*
 * Builds the choose-screen dependency graph on the first read of component and returns the same
 * ChooseComponent after that. A StoreFactory provider is set on the component first. It is
 * combined with the app resolver into an interactor factory, which the executor provider then
 * wraps into the presenter factory stored on the component.
 */
package ru.dalvoza.syrinix.choose.di

import component.ChooseComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import store.ProvideStoreFactoryFactory as ChangedFlagsDataSource
import app.di4.AppComponent
import app.di.ApplicationComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.syrinix.choose.domain.ChooseDependencies
import ru.dalvoza.syrinix.choose.domain.ChooseInteractorFactory
import ru.dalvoza.syrinix.choose.presentation.ChoosePresentationDependencies
import ru.dalvoza.syrinix.choose.presentation.ChoosePresenterFactory

object ChooseImportantDateTypeInjector {

    /**
     * Reading this triggers construction, and Kotlin's default lazy is synchronized, so concurrent
     * first reads build only one component.
     */
    val component get() = componentLazy.value

    private val componentLazy = lazy {
        val applicationComponent = ApplicationComponent.INSTANCE
        val appComponent = AppComponent.INSTANCE
        val changedFlags = ChangedFlags()
        ChooseComponent().apply {
            // Must be assigned before ChooseDependencies below reads repositoryProvider, and
            // DoubleCheck caches the created StoreFactory so later gets reuse it.
            repositoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
                ChangedFlagsDataSource.create(changedFlags, ChooseComponent.ApplicationContextProvider(applicationComponent))
            )
            // Kept local: only the presenter dependencies receive the interactor factory.
            val dependencyResolverProvider = InstanceFactory.create(
                ChooseInteractorFactory(
                    ChooseDependencies(
                        repositoryProvider,
                        ChooseComponent.ResolverProvider(appComponent)
                    )
                )
            )
            dependencyResolverProvider2 = InstanceFactory.create(
                ChoosePresenterFactory(
                    ChoosePresentationDependencies(
                        dependencyResolverProvider,
                        ChooseComponent.ExecutorProvider(applicationComponent)
                    )
                )
            )
        }
    }

}
