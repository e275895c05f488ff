/*
 * Builds the prolong screen's dependency graph once, on first access to component.
 * Application-level components are wired into a ProlongComponent, a repository provider feeds an
 * interactor factory, and that factory feeds the presenter factory. The assignment order matters:
 * appModule and repositoryProvider must be set before the interactor dependencies read them.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.di

import app.di.ApplicationComponent
import component.ProlongComponent
import app.di4.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import repository.ProvideOrderRepositoryFactory
import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongInteractorDependencies
import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongInteractorFactory
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongPresenterDependencies
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongPresenterFactory
import ru.dalvoza.data.common.ChangedFlags

object ProlongInjector {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
     * component.
     */
    val component: Lazy<ProlongComponent> =
        lazy {
            val applicationComponent = ApplicationComponent.INSTANCE
            val appComponent = AppComponent.INSTANCE
            // A new ChangedFlags is created for each component build and is passed only to the
            // repository factory.
            val changedFlags = ChangedFlags()
            val component = ProlongComponent()

            component.appModule = ProlongComponent.AppModule(appComponent)
            // DoubleCheck makes the wrapped factory create its instance on the first get and
            // return that same instance afterwards.
            component.repositoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
                ProvideOrderRepositoryFactory.create(
                    changedFlags,
                    ProlongComponent.ApplicationModule(applicationComponent),
                )
            )

            // This provider stays local and can be reached only through the presenter dependencies
            // below.
            val interactorFactoryProvider =
                InstanceFactory.create(
                    ProlongInteractorFactory(
                        ProlongInteractorDependencies(
                            component.appModule,
                            component.repositoryProvider,
                        )
                    )
                )

            component.presenterProvider =
                InstanceFactory.create(
                    ProlongPresenterFactory(
                        ProlongPresenterDependencies(
                            interactorFactoryProvider,
                        )
                    )
                )
            component
        }
}
