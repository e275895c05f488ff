/*
 * Implements ShopDetailStore by delegating to a store from the factory's StoreFactory. The store
 * starts in Loading, its bootstrapper dispatches NextStep at start, a new ExecutorImpl handles it,
 * and the factory's Reducer applies messages.
 */
package ru.dalvoza.detail.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class ShopDetailStoreImpl(
    factory: ShopDetailStoreFactory,
) : ShopDetailStore,
    Store<ShopDetailStore.Intent, ShopDetailStore.State, ShopDetailStore.Label> by factory.storeFactory.create(
        name = "ShopDetailStore",
        initialState = ShopDetailStore.State.Loading,
        bootstrapper = SimpleBootstrapper(ShopDetailStoreFactory.Action.NextStep),
        executorFactory = { factory.ExecutorImpl() },
        reducer = ShopDetailStoreFactory.Reducer,
    )
