/*
 * Implements ChangeAddressStore by delegating every Store call to one store built by the factory's
 * StoreFactory.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

class ChangeAddressStoreImpl(
    private val factory: ChangeAddressStoreFactory
) : ChangeAddressStore, Store<ChangeAddressStore.Intent, ChangeAddressStore.State, ChangeAddressStore.Label> by factory.storeFactory
    .create(
        name = "ChangeAddressStore",
        initialState = ChangeAddressStore.State.Initial,
        bootstrapper = SimpleBootstrapper(
            ChangeAddressStoreFactory.Action.Start
        ),
        executorFactory = factory::ExecutorImpl,
        reducer = ChangeAddressStoreFactory.ReducerImpl
    )
