/*
 * Builds the favorites store through MVIKotlin's StoreFactory, starting in Loading and sending
 * Init through the bootstrapper when the store starts. Intents and actions go to StoreExecutor,
 * which turns them into Msg values, and Reducer folds each Msg into the next state. An Error state
 * wraps the state it replaced, so a retry can dispatch that state back and then forward Init
 * again.
 */
package ru.dalvoza.favorites.product.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class FavoritesStoreFactory(
    private val storeFactory: StoreFactory,
) {
    /**
     * The anonymous object delegates every Store member to the created store, so callers get it
     * typed as FavoritesStore.
     */
    fun create(): FavoritesStore =
        object : FavoritesStore,
            Store<FavoritesStore.Intent2, FavoritesStore.State, FavoritesStore.Label> by storeFactory.create(
                name = "FavoritesStore",
                initialState = FavoritesStore.State.Loading,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::StoreExecutor,
                reducer = Reducer
            ) {}

    sealed interface Action {
        object Init : Action
    }

    sealed interface Msg {
        class NewStateMsg(val newState: FavoritesStore.State) : Msg
        class ErrorMsg(val error: Throwable) : Msg
    }

    interface StoreFactoryProvider {
        fun getStoreFactory(): FavoritesStoreFactory
    }

    inner class StoreExecutor : CoroutineExecutor<
            FavoritesStore.Intent2,
            Action,
            FavoritesStore.State,
            Msg,
            FavoritesStore.Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                Action.Init -> {
                    state()
                }
            }
        }

        override fun executeIntent(intent: FavoritesStore.Intent2) {
            super.executeIntent(intent)
            when (intent) {
                FavoritesStore.Intent2.RetryIntent -> {
                    // Retry acts only on an Error state, and any other state ignores the intent.
                    // The saved state is restored first, and then Init is forwarded so the
                    // executor runs its start-up action again.
                    when (val state = state()) {
                        is FavoritesStore.State.Error -> {
                            dispatch(Msg.NewStateMsg(state.previousState))
                            forward(Action.Init)
                        }

                        else -> {}
                    }
                }
            }

        }
    }


    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<FavoritesStore.State, Msg> {
        override fun FavoritesStore.State.reduce(
            msg: Msg
        ): FavoritesStore.State {
            return when (msg) {
                is Msg.NewStateMsg -> {
                    msg.newState
                }

                is Msg.ErrorMsg -> {
                    // Wraps the current state: Loading plus ErrorMsg(e) gives Error(Loading, e),
                    // and a later NewStateMsg(Loading) restores it.
                    FavoritesStore.State.Error(this, msg.error)
                }
            }
        }
    }
}
