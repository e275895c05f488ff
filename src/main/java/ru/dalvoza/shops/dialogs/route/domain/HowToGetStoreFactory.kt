/*
 * Supplies the parts the route store is built from: a startup action, a message carrying the next
 * state, a reducer and a coroutine executor. When NextStep arrives in Preloaded state, the
 * executor fetches the shop's details by id. It then dispatches a Ready state, which the reducer
 * adopts as is.
 */
package ru.dalvoza.shops.dialogs.route.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

internal class HowToGetStoreFactory(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
    val shop: Shop,
) {

    sealed interface Action {
        data object NextStep : Action
    }

    sealed interface Msg {
        /**
         * Accepts only Ready but exposes it as the general State type.
         */
        class StateChanged(newState: HowToGetStore.State.Ready) : Msg {
            val newState: HowToGetStore.State = newState
        }
    }

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<HowToGetStore.State, Msg> {
        /**
         * Ignores the current state and takes whatever the message carries.
         */
        override fun HowToGetStore.State.reduce(msg: Msg): HowToGetStore.State =
            when (msg) {
                is Msg.StateChanged -> msg.newState
            }
    }

    inner class ExecutorImpl :
        CoroutineExecutor<HowToGetStore.Intent, Action, HowToGetStore.State, Msg, HowToGetStore.Label>() {

        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)
            val state = state()

            // Only Preloaded starts a load, so a repeated NextStep after Ready does nothing. The
            // request uses the factory's shop id, not state.shop. On Failure, Ready keeps the
            // preloaded shop.
            if (state is HowToGetStore.State.Preloaded) {
                // Load the shop details; fall back to the preloaded shop on failure
                scope.launch {
                    dispatch(
                        Msg.StateChanged(
                            HowToGetStore.State.Ready(
                                shop = when (val result = shopsDataSource.getShopDetails(shop.id)) {
                                    is Result.Failure -> shop
                                    is Result.Success -> result.value
                                }
                            )
                        )
                    )
                }
            } else if (state is HowToGetStore.State.Ready) {
                // Already loaded, nothing to do
            }
        }
    }

    interface Creator {
        fun create(shop: Shop): HowToGetStoreFactory
    }
}
