/*
 * Wraps an MVIKotlin store that is built from the factory's storeFactory. It starts in Loading,
 * its bootstrapper sends Init, and it uses a fresh Executor and the shared Reducer. Every
 * RegionSelectorStore member delegates to that store.
 */
package ru.dalvoza.region.domain

import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.rx.Disposable

internal class RegionSelectorStoreImpl(factory: RegionSelectorStoreFactory) : RegionSelectorStore {
    /**
     * The store is built when this object is constructed, and the executorFactory lambda gives the
     * store a new Executor tied to this factory.
     */
    private val store = factory.storeFactory.create(
        name = "RegionSelectorStore",
        initialState = RegionSelectorStore.State.Loading,
        bootstrapper = SimpleBootstrapper(RegionSelectorStoreFactory.Action.Init),
        executorFactory = { factory.Executor() },
        reducer = RegionSelectorStoreFactory.Reducer
    )

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun dispose() {
        store.dispose()
    }

    override val state: RegionSelectorStore.State
        get() = store.state

    override fun accept(intent: RegionSelectorStore.Intent) {
        store.accept(intent)
    }

    override fun states(observer: Observer<RegionSelectorStore.State>): Disposable =
        store.states(observer)

    override fun init() {
        store.init()
    }

    /**
     * Labels carry the RegionSelected actions that the executor publishes.
     */
    override fun labels(observer: Observer<RegionSelectorStore.Action>): Disposable =
        store.labels(observer)

}
