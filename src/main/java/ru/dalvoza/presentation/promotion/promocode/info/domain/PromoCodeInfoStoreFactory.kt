/*
 * Holds the executor and reducer for the promo code info store, which reads its data from one
 * PersonalPromotion. The load action copies the promotion's title and description into a Ready
 * state, but only while the state is LoadingState. A retry from Error first restores the saved
 * previous state and then forwards the load action again. The executor changes state only by
 * dispatching Message2 values, which MessageReducer applies.
 */
package ru.dalvoza.presentation.promotion.promocode.info.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.domain.promotion.PersonalPromotion

internal class PromoCodeInfoStoreFactory(
    val storeFactory: StoreFactory,
    val personalPromotion: PersonalPromotion,
) {
    sealed interface Action {
        object LoadAction : Action
    }

    sealed interface Message2 {
        /**
         * Replaces the whole state with newState, whatever the current state is.
         */
        class StateMessage(val newState: PromoCodeInfoStoreContract.State) : Message2
        /**
         * The reducer turns this into an Error that keeps the current state as previousState.
         */
        class NoopMessage(val error: Throwable) : Message2
    }

    object MessageReducer : Reducer<PromoCodeInfoStoreContract.State, Message2> {
        override fun PromoCodeInfoStoreContract.State.reduce(msg: Message2): PromoCodeInfoStoreContract.State {
            return when (msg) {
                is Message2.StateMessage -> msg.newState
                is Message2.NoopMessage -> PromoCodeInfoStoreContract.State.Error(this, msg.error)
            }
        }
    }

    /**
     * Declared inner so it can read personalPromotion. PromoCodeInfoStoreImpl passes
     * dependencies::ExecutorImpl as the store's executor factory.
     */
    inner class ExecutorImpl : CoroutineExecutor<
            PromoCodeInfoStoreContract.Intent,
            Action,
            PromoCodeInfoStoreContract.State,
            Message2,
            PromoCodeInfoStoreContract.Label
            >() {
        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)
            val state = state()
            // Only LoadingState leads to a load. Error and Ready ignore the action, so a repeated
            // LoadAction never overwrites content that is already shown.
            when {
                state is PromoCodeInfoStoreContract.State.Error -> {}
                state is PromoCodeInfoStoreContract.State.Ready -> {}
                state is PromoCodeInfoStoreContract.State.LoadingState -> {
                    dispatch(
                        Message2.StateMessage(
                            newState = PromoCodeInfoStoreContract.State.Ready(
                                title = personalPromotion.title,
                                description = personalPromotion.description
                            )
                        )
                    )
                }
            }
        }

        override fun executeIntent(
            intent: PromoCodeInfoStoreContract.Intent,
        ) {
            super.executeIntent(intent)
            val state = state()
            when (intent) {
                PromoCodeInfoStoreContract.Intent.RetryIntent -> {
                    // RetryIntent does nothing unless the state is Error.
                    when (state) {
                        is PromoCodeInfoStoreContract.State.Error -> {
                            // Go back to the state before the error and load again
                            dispatch(
                                Message2.StateMessage(
                                    newState = state.previousState
                                )
                            )
                            // The restore is dispatched before the forward so that executeAction
                            // reads previousState and not Error. For example, Error(previousState
                            // = LoadingState) becomes LoadingState, and the load then fills Ready.
                            forward(Action.LoadAction)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Creates a PromoCodeInfoStoreFactory bound to the given promotion.
     */
    interface StoreFactoryMethod {
        fun create(
            personalPromotion: PersonalPromotion
        ): PromoCodeInfoStoreFactory
    }
}
