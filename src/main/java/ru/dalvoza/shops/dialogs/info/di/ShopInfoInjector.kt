/*
 * Hand-assembles the shop info dependency graph without a generated component. One shared
 * StoreFactory provider feeds an interactor factory, which feeds presenter dependencies and then a
 * view model factory, all stored on a single ShopInfoComponent.
 */
package ru.dalvoza.shops.dialogs.info.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import component.ShopInfoComponent
import store.ProvideStoreFactoryFactory as ProvidersFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.presentation.problem.retail.returns.ReturnsPresenterDependencies
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoInteractorFactory
import ru.dalvoza.shops.dialogs.info.presentation.ShopInfoPresenterDependencies
import ru.dalvoza.shops.dialogs.info.presentation.ShopInfoViewModelFactory

object ShopInfoInjector {

    // Builds the shop info dependency graph on first access.
    val component = lazy {
        val appComponent = ApplicationComponent.INSTANCE
        val authComponent = AppComponent.INSTANCE

        // A fresh ChangedFlags is made for each graph and handed only to the StoreFactory
        // provider.
        val changedFlags = ChangedFlags()

        ShopInfoComponent().apply {
            // DoubleCheck caches the first StoreFactory it creates, so every reader of
            // schedulersProvider shares one instance. This must be assigned before
            // viewModelFactory, because that block reads the property from this same component.
            schedulersProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
                ProvidersFactory.create(
                    changedFlags,
                    ShopInfoComponent.ContextModule(appComponent)
                )
            )
            viewModelFactory = dagger.internal.InstanceFactory.create(
                ShopInfoViewModelFactory(
                    ShopInfoPresenterDependencies(
                        dagger.internal.InstanceFactory.create(
                            ShopInfoInteractorFactory(
                                ReturnsPresenterDependencies(
                                    schedulersProvider,
                                    ShopInfoComponent.AuthModule(authComponent)
                                )
                            )
                        ),
                        ShopInfoComponent.PermissionModule(appComponent)
                    )
                )
            )
        }
    }
}
