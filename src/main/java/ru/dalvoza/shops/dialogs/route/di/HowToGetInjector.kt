/*
 * Builds the how-to-get dependency graph once, on first access to `component`, from the two
 * application-level component singletons. The shared store factory is assigned first, because the
 * store-factory creator reads it, and that creator then feeds the presenter creator. The finished
 * HowToGetComponent is the value the lazy holds.
 */
package ru.dalvoza.shops.dialogs.route.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import howtoget.HowToGetComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import store.ProvideStoreFactoryFactory as Providers
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.shops.dialogs.route.domain.StoreFactoryHolder
import ru.dalvoza.shops.dialogs.route.domain.StoreFactoryModule
import ru.dalvoza.shops.dialogs.route.presentation.PresenterHolder
import ru.dalvoza.shops.dialogs.route.presentation.PresenterModule

internal object HowToGetInjector {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers still share a single
     * graph.
     */
    val component: Lazy<HowToGetComponent> = lazy {
        val applicationComponent = ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent = AppComponent.ComponentHolder.INSTANCE
        val changedFlags = ChangedFlags()
        val howToGetComponent = HowToGetComponent()
        // DoubleCheck caches the first StoreFactory it creates, so every consumer gets the same
        // instance; it must be set before the holder below reads it.
        howToGetComponent.storeFactoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            Providers.create(
                changedFlags,
                HowToGetComponent.ContextModule(parent = applicationComponent)
            )
        )
        // InstanceFactory wraps an already built holder, so every call to this provider returns
        // that same holder.
        val storeFactoryCreator = InstanceFactory.create(
            StoreFactoryHolder(
                StoreFactoryModule(
                    storeFactory = howToGetComponent.storeFactoryProvider,
                    appDependencies = HowToGetComponent.AppDependencies(appComponent)
                )
            )
        )
        howToGetComponent.presenterCreatorProvider = InstanceFactory.create(
            PresenterHolder(
                PresenterModule(
                    storeFactory = storeFactoryCreator,
                    platformModule = HowToGetComponent.PlatformModule(applicationComponent)
                )
            )
        )

        howToGetComponent
    }
}
