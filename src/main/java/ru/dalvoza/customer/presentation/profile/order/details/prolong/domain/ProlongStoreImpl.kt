/*
 * Implements ProlongStore by delegating to a store created by the factory's StoreFactory. The
 * store starts Idle, the bootstrapper dispatches Init once at startup, and the factory's
 * ExecutorImpl and Reducer process actions, intents and messages.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class ProlongStoreImpl(
    factory: ProlongStoreFactory,
) : ProlongStore, Store<ProlongStore.Intent, ProlongStore.State, ProlongStore.Label> by factory.storeFactory.create(
    name = "ProlongStore",
    initialState = ProlongStore.State.Idle,
    bootstrapper = SimpleBootstrapper(ProlongStoreFactory.Action.Init),
    executorFactory = factory::ExecutorImpl,
    reducer = ProlongStoreFactory.Reducer,
)
