package ru.dalvoza.pickup_point.di

import analytics.di.AppDependencies
import app.di4.AppComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import pickup.di.PickupPointStateProvider
import ru.dalvoza.data.pickup_point.PickupPointApi
import ru.dalvoza.data.pickup_point.PickupPointsRepository
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.pickup_point.domain.PickupPointStoreFactory
import ru.dalvoza.pickup_point.presentation.PickupPointPresenterImpl
import ru.dalvoza.pickup_point.presentation.PickupPointViewModel

/**
 * The pickup point map's graph, wired by hand from the app's components (in place of [PickupPointInjector], whose
 * Dagger component is out of the build): the map's store reads the backend's pickup points and the user's region.
 */
object PickupPointGraph {

    val component: Component by lazy { Component() }

    class Component : PickupPointStateProvider {
        private val storeProvider: PickupPointStoreFactory.StoreProvider = object : PickupPointStoreFactory.StoreProvider {
            override fun getStoreFactory(): PickupPointStoreFactory {
                val appComponent = AppComponent.INSTANCE
                return PickupPointStoreFactory(
                    DefaultStoreFactory(),
                    PickupPointsRepository(
                        appComponent.rxBus,
                        AppDependencies.INSTANCE.retrofit().create(PickupPointApi::class.java)
                    ),
                    AuthRegionsRepository(appComponent.authDataSource),
                )
            }
        }

        private val presenter = object : PickupPointPresenterImpl.PickupPointPresenter {
            override fun create(instanceKeeper: InstanceKeeper): PickupPointPresenterImpl =
                PickupPointPresenterImpl(storeProvider, AppComponent.INSTANCE.rxScheduler, instanceKeeper)
        }

        /** The map's view model maker. */
        override fun getState(): PickupPointViewModel.PickupPointPresenter = presenter
    }
}
