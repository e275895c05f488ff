package ru.dalvoza.presentation.product.quickpurchase.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2

// Store whose work is delegated to the store built by the factory's store factory.
internal class QuickPurchaseStoreImpl(
    factory: QuickPurchaseProductStoreFactory,
) : QuickPurchaseStore,
    e_2<QuickPurchaseStore.Intent, QuickPurchaseStore.State, QuickPurchaseStore.Action> by factory.storeFactory.create(
        name = "QuickPurchaseProductStore",
        initialState = QuickPurchaseStore.State.Initial,
        bootstrapper = d_2(QuickPurchaseProductStoreFactory.Action.Init),
        executorFactory = factory::ExecutorImpl,
        reducer = QuickPurchaseProductStoreFactory.Reducer
    )
