package ru.dalvoza.presentation.product.quickpurchase.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

// Store whose work is delegated to the store built by the factory's store factory.
internal class QuickPurchaseStoreImpl(
    factory: QuickPurchaseProductStoreFactory,
) : QuickPurchaseStore,
    Store<QuickPurchaseStore.Intent, QuickPurchaseStore.State, QuickPurchaseStore.Action> by factory.storeFactory.create(
        name = "QuickPurchaseProductStore",
        initialState = QuickPurchaseStore.State.Initial,
        bootstrapper = SimpleBootstrapper(QuickPurchaseProductStoreFactory.Action.Init),
        executorFactory = factory::ExecutorImpl,
        reducer = QuickPurchaseProductStoreFactory.Reducer
    )
