/*
 * Delegates the whole store to one built by the factory's storeFactory: it starts in the initial
 * state, the bootstrapper sends the initialize action first, and executorFactory builds a fresh
 * executor from deps.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

 class LoyaltyStoreImpl(
    deps: LoyaltyStoreFactory
) : BonusStore, Store<BonusStore.BonusIntent, BonusStore.BonusState, BonusStore.BonusLabel> by deps.storeFactory.create(
    name = "LoyaltyStore",
    initialState = BonusStore.BonusState.BonusInitial,
    bootstrapper = SimpleBootstrapper(
        LoyaltyStoreFactory.LoyaltyAction.InitializeLoyaltyAction
    ),
    executorFactory = { deps.ExecutorImpl() },
    reducer = LoyaltyStoreFactory.LoyaltyReducer
)
