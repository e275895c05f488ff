package ru.dalvoza.di.shops

import app.component.DefaultComponentHost
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.domain.ShopsStoreFactory
import ru.dalvoza.shops.presentation.ShopsViewModelImpl

/**
 * The shops feature's graph, built from the app components: hands the shops screen the factory of
 * its view model. Every store gets a fresh store factory over the same data sources.
 */
class ShopsComponent(
    private val applicationComponent: ApplicationComponent,
    private val appComponent: AppComponent,
) {

    private val storeFactoryProvider = ShopsStoreFactory.StoreFactoryProvider(
        Provider {
            ShopsStoreFactory(
                DefaultStoreFactory(),
                appComponent.shopsRepository(),
                GetCurrentLocation(appComponent.locationProvider, applicationComponent.context),
                AuthRegionsRepository(appComponent.authDataSource),
                ShopEntryReason.Browse,
            )
        }
    )

    val shopsComponentFactoryProvider = InstanceProvider<ShopsViewModelImpl.Factory>(
        object : ShopsViewModelImpl.Factory {
            override fun create(componentContext: DefaultComponentHost): ShopsViewModelImpl =
                ShopsViewModelImpl(applicationComponent.rxBus, storeFactoryProvider, componentContext)
        }
    )

    /**
     * Holds one ready instance.
     */
    class InstanceProvider<T>(val instance: T)
}
