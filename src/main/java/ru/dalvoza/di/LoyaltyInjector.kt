/*
 * Builds the loyalty ProfileComponent once, on the first read of component, from the
 * ApplicationComponent and CoreComponent singletons. A bonus repository, an auth source and a
 * memoized store factory are placed in the component and bundled into SessionDependencies. The
 * resulting session factory and a context provider factory are then bundled into LimitsDeps, which
 * is stored as presentationSource.
 */
package ru.dalvoza.di

import analytics.di.ContextProviderFactory
import app.di.ApplicationComponent
import store.ProvideStoreFactoryFactory as ConfigModuleFactory
import app.core.CoreComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.SessionComponentFactory
import ru.dalvoza.domain.SessionDependencies
import ru.dalvoza.presentation.LimitsDeps
import ru.dalvoza.presentation.LimitsFactory

internal object LoyaltyInjector {

    val component by lazy {
        val contextHolder = ApplicationComponent.INSTANCE
        val serviceComponent = CoreComponent.INSTANCE
        val flags = ChangedFlags()
        val profileComponent = ProfileComponent()
        profileComponent.bonusRepositorySource = ProfileComponent.BonusRepositoryProvider(serviceComponent)
        profileComponent.authSource = ProfileComponent.AuthSourceProvider(serviceComponent)
        // DoubleCheck makes the store factory a single instance that is reused for every get.
        profileComponent.config =
            dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(ConfigModuleFactory.create(flags, ProfileComponent.BuildConfigProvider(contextHolder)))

        // Kept local and reaches the component only through LimitsDeps, so its three inputs must
        // be assigned above first.
        val sessionComponent = dagger.internal.InstanceFactory.create(
            SessionComponentFactory(
                SessionDependencies(
                    profileComponent.bonusRepositorySource,
                    profileComponent.authSource,
                    profileComponent.config,
                )
            )
        )
        val appComponent = ContextProviderFactory(ProfileComponent.ContextProvider(contextHolder), 1)

        profileComponent.presentationSource = dagger.internal.InstanceFactory.create(
            LimitsFactory(
                LimitsDeps(
                    sessionComponent,
                    appComponent,
                )
            )
        )

        profileComponent
    }
}
