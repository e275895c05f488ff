/*
 * Holds the dependencies and shop id for one shop detail store, and defines its messages, action,
 * reducer and executor. When an action arrives in the Loading state, the executor reads the
 * location and loads the shop, then dispatches either a Ready state or an error message. The
 * reducer either replaces the state or wraps the current state in Error. A Retry intent restores
 * the wrapped state and forwards NextStep, so loading runs again if that state was Loading.
 */
package ru.dalvoza.detail.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import geo.GeoPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import logging.Logger
import ru.dalvoza.detail.domain.ShopDetailStore.Intent
import ru.dalvoza.detail.domain.ShopDetailStore.Label
import ru.dalvoza.detail.domain.ShopDetailStore.State
import ru.dalvoza.domain.LocationSource
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.shop.GetShopByIdUseCase
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class ShopDetailStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val getShop: GetShopByIdUseCase,
    private val getLocation: LocationSource,
    internal val getRegion: AuthRegionsRepository,
    internal val shopId: String
) {

    /**
     * Creates an instance bound to the given shop id.
     */
    interface Factory {

        fun create(shopId: String): ShopDetailStoreFactory

    }

    /**
     * StateMessage replaces the state outright, while ErrorMessage makes Reducer wrap whatever
     * state is current.
     */
    sealed interface Message {

        class StateMessage(val newState: ShopDetailStore.State) : Message

        class ErrorMessage(val err: Throwable) : Message

    }

    /**
     * NextStep carries no data; it only makes executeAction check the current state.
     */
    sealed interface Action {

        data object NextStep : Action

    }

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ShopDetailStore.State, Message> {

        // An error keeps the current state so that a retry can restore it.
        override fun ShopDetailStore.State.reduce(msg: Message): ShopDetailStore.State = when(msg) {
            is Message.ErrorMessage -> ShopDetailStore.State.Error(this, msg.err)
            is Message.StateMessage -> msg.newState
        }
    }

    internal inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Message, Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Only Loading starts a request. In Ready or Error the action does nothing, so a
            // repeated NextStep after a result has arrived is ignored.
            when(state()) {
                State.Loading -> {
                    scope.launch {
                        // This runs before the try block, but getLocation catches its own failures
                        // and returns null, so a missing location alone never leads to Error.
                        val geoPoint = getLocation()
                        try {
                            // A failure of the shop or the region request becomes an Error state.
                            // Without a current location the region's location is used.
                            val shop = getShop.execute(GetShopByIdUseCase.GetShopByIdParams(shopId)).await()
                            // The region request runs only when geoPoint is null, and only after
                            // the shop has loaded.
                            val userLocation = geoPoint ?: getRegion.execute().await().location
                            dispatch(Message.StateMessage(State.Ready(shop, userLocation)))
                        } catch (e: Throwable) {
                            Logger.d(e)
                            dispatch(Message.ErrorMessage(e))
                        }
                    }
                }
                is State.Ready -> Unit
                is State.Error -> Unit
            }
        }

        override fun executeIntent(intent: Intent) {
            super.executeIntent(intent)
            when(intent) {
                Intent.Retry -> {
                    val state = state()
                    // Retry in any state other than Error is ignored.
                    if (state is State.Error) {
                        // The previous state must be dispatched first so that executeAction,
                        // reached through forward, sees it. If it was Loading, the load runs
                        // again; otherwise the action does nothing.
                        dispatch(Message.StateMessage(state.previousState))
                        forward(Action.NextStep)
                    }
                }
            }
        }

        // Lets loadShop, outside this class, send its messages to the store.
        internal fun send(message: Message) = dispatch(message)

        // Returns null when the location can't be obtained.
        internal suspend fun getLocation(): GeoPoint? {
            return try {
                getLocation.getLocation().await()
            } catch (e: Throwable) {
                Logger.d(e)
                null
            }
        }

    }

}
