/*
 * Implements the store by delegating to one built by the injected StoreFactory, which starts in
 * Loading. Its bootstrapper sends Init, so the executor's first action runs the initial load.
 */
package ru.dalvoza.syrinix.choose.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class ChooseImportantDateTypeStoreImpl(
    factory: ChooseImportantDateTypeStoreFactory
) : ChooseImportantDateTypeStore,
    Store<ChooseImportantDateTypeStore.Intent, ChooseImportantDateTypeStore.State, ChooseImportantDateTypeStore.Label> by factory.storeFactory.create(
        name = "ChooseImportantDateTypeStore",
        initialState = ChooseImportantDateTypeStore.State.Loading,
        bootstrapper = SimpleBootstrapper(ChooseImportantDateTypeStoreFactory.Action.Init),
        executorFactory = { factory.ExecutorImpl() },
        reducer = ChooseImportantDateTypeStoreFactory.Reducer,
    )
