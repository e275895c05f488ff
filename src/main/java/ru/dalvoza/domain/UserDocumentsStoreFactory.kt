/*
 * Creates documents stores and defines their reducer and coroutine executor. A NextStep action
 * launches one suspend step, chosen by the current state, and these steps live outside the
 * executor and report back through the dispatch and forward extensions at the end. Intents go to a
 * retry step along with the state read when they arrive. The data source, auth use case and store
 * factory are internal so those outside steps can reach them.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as PickupPointState
import ru.dalvoza.domain.UserDocumentsStore.Intent2
import ru.dalvoza.domain.UserDocumentsStore.Label
import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.profile.UserDataSource

class UserDocumentsStoreFactory(
    internal val profileDataSource: UserDataSource,
    internal val requestSettings: AuthUseCase2,
    internal val storeFactory: PickupPointState,
) {

    interface Provider {
        fun get(): UserDocumentsStoreFactory
    }

    /**
     * A new documents store on every call.
     */
    fun create(): UserDocumentsStore = UserDocumentsStoreWrapper(this)

    sealed interface Action {
        data object Initial : Action
        data object NextStep : Action
    }

    sealed interface Message2 {
        class StateUpdated(val newState: State) : Message2
        class ErrorMessage(val error: Throwable) : Message2
    }

    /**
     * StateUpdated replaces the state wholesale, while ErrorMessage wraps the current one, so a
     * failure in RestrictionLinkLoaded becomes Error(RestrictionLinkLoaded, error).
     */
    internal object Reducer : mvi.Reducer<State, Message2> {
        override fun State.reduce(msg: Message2): State = when(msg) {
            is Message2.StateUpdated -> msg.newState
            is Message2.ErrorMessage -> State.Error(this, msg.error)
        }
    }

    internal inner class ExecutorImpl : CoroutineExecutor<Intent2, Action, State, Message2, Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)

            // Read once before launching, so each step gets the state as it was when the action
            // arrived.
            val state = state()
            when(action) {
                // Initial launches nothing on its own.
                Action.Initial -> {

                }
                Action.NextStep -> {
                    // Only the three loading states launch a step; in Error or Ready a NextStep
                    // has no effect, so the chain stops there.
                    when {
                        (state is State.UserLoaded) -> scope.launch { loadUser() }
                        (state is State.DocumentsLoaded) -> scope.launch { loadRestrictionLink(state) }
                        (state is State.RestrictionLinkLoaded) -> scope.launch { loadReady(state) }
                        (state is State.Error) -> {
                        }
                        (state is State.Ready) -> {
                        }
                    }
                }
            }
        }

        override fun executeIntent(intent: Intent2) {
            super.executeIntent(intent)
            val state = state()
            // The state is captured before the coroutine starts and handed to the retry step
            // rather than read again inside it.
            scope.launch { handleIntent(intent, state) }
        }

        // The steps live in UserDocumentsLoadCurrentUser/LoadEmployees/Authorize/IntentRetry.kt.
        private suspend fun loadUser() = loadCurrentUser(this@UserDocumentsStoreFactory, this)

        private suspend fun loadRestrictionLink(state: State) = loadEmployees(this@UserDocumentsStoreFactory, this, state)

        private suspend fun loadReady(state: State) = authorize(this@UserDocumentsStoreFactory, this, state)

        private suspend fun handleIntent(intent: Intent2, state: State) = retryIntent(intent, state, this)

        /**
         * These two members expose the executor's protected dispatch and forward to the top-level
         * extension functions below.
         */
        internal fun dispatchMessage(message: Message2) = dispatch(message)

        internal fun forwardAction(action: Action) = forward(action)
    }
}

/**
 * The step functions outside the executor dispatch and forward through these.
 */
internal fun UserDocumentsStoreFactory.ExecutorImpl.dispatch(message: UserDocumentsStoreFactory.Message2) =
    dispatchMessage(message)

internal fun UserDocumentsStoreFactory.ExecutorImpl.forward(action: UserDocumentsStoreFactory.Action) =
    forwardAction(action)
