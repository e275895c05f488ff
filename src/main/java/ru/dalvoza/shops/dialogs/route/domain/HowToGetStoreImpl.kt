/*
 * Implements HowToGetStore by delegating to a store built by the factory's StoreFactory, starting
 * as Preloaded with the factory's shop. The bootstrapper sends NextStep at startup, which triggers
 * the details load.
 */
package ru.dalvoza.shops.dialogs.route.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class HowToGetStoreImpl(
    factory: HowToGetStoreFactory,
) : HowToGetStore,
    Store<HowToGetStore.Intent, HowToGetStore.State, HowToGetStore.Label> by factory.storeFactory.create(
        name = "HowToGetStore",
        initialState = HowToGetStore.State.Preloaded(
            shop = factory.shop
        ),
        bootstrapper = SimpleBootstrapper<HowToGetStoreFactory.Action>(
            HowToGetStoreFactory.Action.NextStep
        ),
        executorFactory = factory::ExecutorImpl,
        reducer = HowToGetStoreFactory.Reducer
    )
