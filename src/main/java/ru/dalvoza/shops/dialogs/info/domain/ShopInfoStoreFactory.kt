/*
 * Builds the shop info store, which starts from the shop it was given and reloads that shop once
 * at startup. The bootstrapper sends NextStep, the executor fetches details while the state is
 * Preloaded, and the reducer swaps in the Ready state it receives.
 */
package ru.dalvoza.shops.dialogs.info.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

class ShopInfoStoreFactory(
    private val storeFactory: StoreFactory,
    private val shopsDataSource: ShopsDataSource,
    private val shop: Shop,
) {

    fun interface Factory {
        fun create(shop: Shop): ShopInfoStoreFactory
    }

    fun create(): ShopInfoStore =
        object : ShopInfoStore,
            Store<ShopInfoStore.Intent, ShopInfoStore.State, ShopInfoStore.Label> by storeFactory.create<ShopInfoStore.Intent, Action, Msg, ShopInfoStore.State, ShopInfoStore.Label>(
                name = "ShopInfoStore",
                initialState = ShopInfoStore.State.Preloaded(shop),
                bootstrapper = SimpleBootstrapper(Action.NextStep),
                executorFactory = { ExecutorImpl() },
                reducer = Reducer
            ) {}

    private sealed interface Action {
        data object NextStep : Action
    }

    private sealed interface Msg {
        /**
         * Accepts only Ready, so no message can move the state back to Preloaded.
         */
        class StateChanged(newState: ShopInfoStore.State.Ready) : Msg {
            val state: ShopInfoStore.State = newState
        }
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<ShopInfoStore.Intent, Action, ShopInfoStore.State, Msg, ShopInfoStore.Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Only the bootstrapper sends an action, so the reload runs once; the check also stops
            // any later NextStep from reloading after Ready.
            if (state() is ShopInfoStore.State.Preloaded) {
                scope.launch {
                    // Falls back to the preloaded shop when reloading fails.
                    val reloadedShop = when (val result = shopsDataSource.getShopDetails(shop.id)) {
                        is Result.Failure -> shop
                        is Result.Success -> result.value
                    }
                    dispatch(Msg.StateChanged(ShopInfoStore.State.Ready(reloadedShop)))
                }
            }
        }
    }

    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ShopInfoStore.State, Msg> {
        /**
         * Replaces the whole state with the message's Ready state, and nothing from the previous
         * state is kept.
         */
        override fun ShopInfoStore.State.reduce(msg: Msg): ShopInfoStore.State =
            when (msg) {
                is Msg.StateChanged -> msg.state
            }
    }
}
