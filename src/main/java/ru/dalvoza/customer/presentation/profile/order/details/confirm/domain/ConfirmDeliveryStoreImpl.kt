/*
 * Builds the store by delegating the whole Store interface to one instance made by the factory's
 * storeFactory. It starts in Initial, is bootstrapped with Action.Init, uses the shared
 * ReducerImpl, and gets a fresh ExecutorImpl from each executorFactory call.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

class ConfirmDeliveryStoreImpl(
    storeFactoryFactory: ConfirmDeliveryStoreFactory,
) : ConfirmDeliveryStore, Store<ConfirmDeliveryStore.Intent, ConfirmDeliveryStore.State, ConfirmDeliveryStore.Label> by storeFactoryFactory.storeFactory.create(
    bootstrapper = SimpleBootstrapper(ConfirmDeliveryStoreFactory.Action.Init),
    executorFactory = { storeFactoryFactory.ExecutorImpl() },
    reducer = ConfirmDeliveryStoreFactory.ReducerImpl,
    initialState = ConfirmDeliveryStore.State.Initial,
    name = "ConfirmDeliveryStore"
)
