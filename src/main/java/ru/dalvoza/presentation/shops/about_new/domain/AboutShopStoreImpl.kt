/*
 * Wraps a store made by the injected MVIKotlin StoreFactory and forwards each Store member to it
 * unchanged. The store starts in Loading for the given shop's id, and its bootstrapper emits
 * DismissErrorAction, which makes the executor fetch that shop's details. The executor and reducer
 * come from NewAboutShopStoreFactory, so the fetch uses that factory's data source.
 */
package ru.dalvoza.presentation.shops.about_new.domain

import geo.GeoPoint
import ru.dalvoza.domain.shop.Shop
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

internal class AboutShopStoreImpl(
    factory: NewAboutShopStoreFactory,
    shop: Shop,
    location: GeoPoint?,
) : AboutShopStore {
    /**
     * Only shop.id is taken from the passed shop; its full details are replaced by whatever the
     * fetch returns.
     */
    private val store: Store<AboutShopStore.Intent2, AboutShopStore.State, AboutShopStore.Label> =
        factory.storeFactory.create(
            name = "NewAboutShopStore",
            initialState = AboutShopStore.State(AboutShopStore.DataState.Loading(shop.id), location),
            bootstrapper = SimpleBootstrapper(NewAboutShopStoreFactory.Action.DismissErrorAction),
            executorFactory = factory::ExecutorImpl,
            reducer = NewAboutShopStoreFactory.StoreReducer,
        )

    /**
     * Nothing loads until this runs, because the bootstrapper's action, and with it the shop
     * fetch, fires on store init.
     */
    override fun init() {
        store.init()
    }

    override val state: AboutShopStore.State
        get() = store.state


    override fun accept(intent: AboutShopStore.Intent2) {
        store.accept(intent)
    }

    override fun states(observer: Observer<AboutShopStore.State>): Disposable = store.states(observer)

    override fun labels(observer: Observer<AboutShopStore.Label>): Disposable = store.labels(observer)

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun dispose() {
        store.dispose()
    }
}
