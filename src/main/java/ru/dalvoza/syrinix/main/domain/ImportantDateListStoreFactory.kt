/*
 * Builds the important-dates list store on MVIKotlin. A bootstrapper sends Init at start. The
 * executor turns actions and intents into a repository load, and the reducer takes the resulting
 * state whole. A load reads date types and then dates, and ends in Ready or in an Error that
 * carries the state it started from. A DateClicked with a non-empty message also publishes
 * ToastShown from a separately launched coroutine.
 */
package ru.dalvoza.syrinix.main.domain

import app.functional.fold
import arrow.core.raise.bind
import arrow.core.raise.either
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import syrinix.ImportantDateRepository
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as PickupPointState
import com.arkivanov.mvikotlin.core.store.Reducer as StateReducer
import ru.dalvoza.syrinix.main.presentation.ImportantDateListModule

internal class ImportantDateListStoreFactory(
    private val storeFactory: PickupPointState,
    private val resourceManager: ImportantDateListModule,
    private val dataSource: ImportantDateRepository,
) {
    interface Dependencies {
        val storeFactory: ImportantDateListStoreFactory
    }

    interface Factory {
        fun create(): ImportantDateListStoreFactory
    }

    /**
     * Each call builds a new store. The anonymous object delegates every Store member to the one
     * storeFactory.create returns, so it also counts as an ImportantDateListStore.
     */
    fun create(): ImportantDateListStore =
        object : ImportantDateListStore,
            com.arkivanov.mvikotlin.core.store.Store<ImportantDateListStore.Intent, ImportantDateListStore.State, ImportantDateListStore.Label> by storeFactory.create(
                name = "ImportantDateListStore",
                initialState = ImportantDateListStore.State.Loading,
                bootstrapper = com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(Action.Init),
                executorFactory = { ExecutorImpl() },
                reducer = Reducer,
            ) {}

    private sealed interface Action {
        object Init : Action
        object Reload : Action
    }

    private sealed interface Msg {
        class ErrorMsg(val error: Throwable) : Msg
        class NewStateMsg(val newState: ImportantDateListStore.State) : Msg
    }

    /**
     * An inner class, so it reads dataSource from the enclosing factory; executorFactory creates
     * one executor per store.
     */
    private inner class ExecutorImpl : CoroutineExecutor<ImportantDateListStore.Intent, Action,
            ImportantDateListStore.State, Msg, ImportantDateListStore.Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            val currentState = state()
            // Runs in the executor's scope, which MVIKotlin cancels when the store is disposed,
            // stopping any load still in flight.
            scope.launch {
                when (action) {
                    // Start-up and reload both load with an empty toast message, so neither
                    // publishes ToastShown.
                    Action.Init, Action.Reload -> loadImportantDates("", ::state)
                }
            }
        }

        /**
         * Each intent starts its own coroutine, so two quick intents run two loads at once, and
         * the one that finishes last sets the state.
         */
        override fun executeIntent(
            intent: ImportantDateListStore.Intent,
        ) {
            super.executeIntent(intent)
            val state = state()
            scope.launch {
                when (intent) {
                    // Refresh also passes an empty message; only DateClicked can trigger a toast.
                    ImportantDateListStore.Intent.Refresh -> loadImportantDates("", ::state)
                    is ImportantDateListStore.Intent.DateClicked ->
                        loadImportantDates(intent.toastMessage, ::state)
                }
            }
        }

        private suspend fun loadImportantDates(
            newToastMessage: String,
            getState: () -> ImportantDateListStore.State
        ) {
            // Read before loading, so an Error keeps the state the load started from as
            // previousState.
            val currentState = getState()
            // Types are fetched before dates; the first failure short-circuits, so dates are not
            // requested when types fail.
            val newState: ImportantDateListStore.State = either<Throwable, ImportantDateListStore.State.Ready> {
                val types = dataSource.getImportantDateTypes().bind()
                val dates = dataSource.getImportantDates().bind()
                // Example: 3 types, 5 dates and the message "Deleted" give Ready(types, dates,
                // "Deleted"); the same load with "" gives Ready with an empty message and no
                // label.
                ImportantDateListStore.State.Ready(
                    importantDateTypes = types,
                    importantDates = dates,
                    toastMessage = newToastMessage
                )
            }.fold(
                { e -> ImportantDateListStore.State.Error(currentState, e) },
                { state ->
                    if (newToastMessage.isNotEmpty())
                        // Runs only for a successful load with a non-empty message.
                        displayToastMessage(state)
                    state
                }
            )
            // Each load ends in one dispatch here, whether it succeeded or failed; the reducer
            // then replaces the store state with newState.
            dispatch(Msg.NewStateMsg(newState))
        }

        private fun displayToastMessage(newState: ImportantDateListStore.State.Ready)
        {
            // Launched separately: publishes ToastShown, then dispatches the same Ready state a
            // second time.
            scope.launch {
                publish(ImportantDateListStore.Label.ToastShown)
                dispatch(Msg.NewStateMsg(newState))
            }
        }
    }

    /**
     * NewStateMsg replaces the whole state; ErrorMsg wraps the current state as previousState.
     */
    private object Reducer : StateReducer<ImportantDateListStore.State, Msg> {
        /**
         * Runs with the current state as the receiver; for example, Loading plus ErrorMsg(e) gives
         * Error(Loading, e).
         */
        override fun ImportantDateListStore.State.reduce(msg: Msg): ImportantDateListStore.State =
            when (msg) {
                is Msg.ErrorMsg -> ImportantDateListStore.State.Error(this, msg.error)
                is Msg.NewStateMsg -> msg.newState
            }
    }
}
