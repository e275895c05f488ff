/*
 * Builds about-shop stores and supplies their reducer and coroutine executor. DismissErrorAction
 * starts a shop-details fetch only while the phase is Loading, dispatching Ready on success or
 * ErrorMsg on failure, and the reducer wraps the current phase into Error. RetryIntent restores
 * the phase from before the error and then forwards the action again, so the fetch repeats.
 */
package ru.dalvoza.presentation.shops.about_new.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import geo.GeoPoint
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory

class NewAboutShopStoreFactory(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
) {
    sealed interface Msg {
        data class NewStateMsg(val newState: AboutShopStore.DataState) : Msg
        data class ErrorMsg(val err: Throwable) : Msg

        class ResetMsg : Msg
    }

    sealed interface Action {
        object DismissErrorAction : Action
    }

    object StoreReducer : Reducer<AboutShopStore.State, Msg> {
        /**
         * ErrorMsg keeps the current dataState as previousState for a later retry. ResetMsg
         * leaves the state as it is.
         */
        override fun AboutShopStore.State.reduce(
            msg: Msg,
        ): AboutShopStore.State = when (msg) {
            is Msg.NewStateMsg -> copy(dataState = msg.newState)
            is Msg.ErrorMsg ->
                copy(dataState = AboutShopStore.DataState.Error(dataState, msg.err))
            is Msg.ResetMsg -> this
        }
    }

    inner class ExecutorImpl : CoroutineExecutor<AboutShopStore.Intent2, Action, AboutShopStore.State, Msg, AboutShopStore.Label>() {
        override fun executeIntent(intent: AboutShopStore.Intent2) {
            super.executeIntent(intent)
            val currState = state()
            // A retry outside the Error phase does nothing.
            if (intent == AboutShopStore.Intent2.RetryIntent) {
                val state = currState.dataState
                if (state is AboutShopStore.DataState.Error) {
                    // Go back to the state before the error and load again
                    dispatch(Msg.NewStateMsg(state.previousState))
                    // The dispatch comes before the forward so that executeAction reads the
                    // restored phase; for example, Error(Loading("42"), e) becomes Loading("42")
                    // and the fetch for "42" starts again.
                    forward(Action.DismissErrorAction)
                }
            }
        }

        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Ready and Error skip the fetch, so a repeated action never reloads a shop that is
            // already shown or failed.
            when (val state = state().dataState) {
                is AboutShopStore.DataState.Error,
                is AboutShopStore.DataState.Ready,
                -> Unit

                is AboutShopStore.DataState.Loading -> scope.launch {
                    // This runs in the executor's scope, which MVIKotlin cancels when the store is
                    // disposed, so a result that arrives late is dropped.
                    when (val result = shopsDataSource.getShopDetails(state.shopId)) {
                        is Result2.Failure -> dispatch(Msg.ErrorMsg(result.error))
                        is Result2.Success -> dispatch(Msg.NewStateMsg(AboutShopStore.DataState.Ready(result.value)))
                    }
                }
            }
        }
    }

    fun create(shop: Shop, location: GeoPoint?): AboutShopStore =
        AboutShopStoreImpl(this, shop, location)
}
