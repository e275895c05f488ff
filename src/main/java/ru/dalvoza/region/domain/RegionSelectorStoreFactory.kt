/*
 * Creates the region selector store and supplies its executor and reducer. On bootstrap, Init
 * turns Loading into Ready with the given region, an empty query and libphonenumber's supported
 * region codes. While Ready, SearchTextChanged replaces the query, and RegionSelected is published
 * as a label in any state. Every state change goes through SetState, and the reducer adopts that
 * message's state.
 */
package ru.dalvoza.region.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.arkivanov.mvikotlin.core.store.StoreFactory as PickupPointState
import ru.dalvoza.region.domain.RegionSelectorStore.State

class RegionSelectorStoreFactory(
    internal val storeFactory: PickupPointState,
    private val selectedRegion: String
) {
    fun create(): RegionSelectorStore =
        RegionSelectorStoreImpl(this@RegionSelectorStoreFactory)

    /**
     * Declared inner so that it can read selectedRegion from the enclosing factory.
     */
    internal inner class Executor : CoroutineExecutor<RegionSelectorStore.Intent, Action, State, Message, RegionSelectorStore.Action>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state = state()
            when (state) {
                State.Loading -> {
                    dispatch(
                        Message.SetState(
                            State.Ready(
                                selectedRegion = selectedRegion,
                                query = "",
                                supportedRegions = PhoneNumberUtil.getInstance().getSupportedRegions(),
                            )
                        )
                    )
                }
                is State.Ready -> {

                }
            }
        }

        override fun executeIntent(intent: RegionSelectorStore.Intent) {
            super.executeIntent(intent)
            val state = state()

            when (intent) {
                is RegionSelectorStore.Intent.SearchTextChanged -> {
                    when (state) {
                        // Text typed before loading finishes is dropped, not queued.
                        State.Loading -> {}
                        is State.Ready -> {
                            dispatch(
                                Message.SetState(
                                    state.copy(
                                        query = intent.query
                                    )
                                )
                            )
                        }
                    }
                }
                is RegionSelectorStore.Intent.RegionSelected -> {
                    // The state's selectedRegion is not updated here; observers learn of the
                    // choice only through the label.
                    publish(RegionSelectorStore.Action.RegionSelected(intent.regionId))
                }
            }
        }
    }

    sealed interface Message {
        /**
         * The constructor accepts only Ready, so the reducer can never return the store to
         * Loading.
         */
        class SetState(newState: State.Ready) : Message {
            val state: State = newState
        }
    }

    /**
     * The previous state is ignored; the result is always msg.state.
     */
    object Reducer : mvi.Reducer<State, Message> {
        override fun State.reduce(msg: Message): State {
            return when (msg) {
                is Message.SetState -> msg.state
            }
        }
    }

    interface Factory {
        fun create(selectedRegion: String): RegionSelectorStoreFactory
    }

    /**
     * Init is the only action, and the bootstrapper sends it.
     */
    sealed interface Action {
        object Init : Action
    }
}
