package ru.dalvoza.syrinix.main.domain

import app.functional.fold
import arrow.core.raise.bind
import arrow.core.raise.either
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import syrinix.ImportantDateRepository
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.StoreFactory as PickupPointState
import com.arkivanov.mvikotlin.core.store.Reducer as StateReducer
import ru.dalvoza.syrinix.main.presentation.SyriNixListModule

internal class SyriNixListStoreFactory(
    private val storeFactory: PickupPointState,
    private val resourceManager: SyriNixListModule,
    private val dataSource: ImportantDateRepository,
) {
    interface Dependencies {
        val storeFactory: SyriNixListStoreFactory
    }

    interface Factory {
        fun create(): SyriNixListStoreFactory
    }

    fun create(): SyriNixListStore =
        object : SyriNixListStore,
            com.arkivanov.mvikotlin.core.store.Store<SyriNixListStore.Intent, SyriNixListStore.State, SyriNixListStore.Label> by storeFactory.create(
                name = "SyriNixListStore",
                initialState = SyriNixListStore.State.Loading,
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
        class NewStateMsg(val newState: SyriNixListStore.State) : Msg
    }

    private inner class ExecutorImpl : CoroutineExecutor<SyriNixListStore.Intent, Action,
            SyriNixListStore.State, Msg, SyriNixListStore.Label>() {
        override fun executeAction(action: Action) {
            super.executeAction(action)
            val currentState = state()
            scope.launch {
                when (action) {
                    // Start-up and reload both load with an empty toast message, so neither
                    // publishes ToastShown.
                    Action.Init, Action.Reload -> loadSyriNix("", ::state)
                }
            }
        }

        override fun executeIntent(
            intent: SyriNixListStore.Intent,
        ) {
            super.executeIntent(intent)
            val state = state()
            scope.launch {
                when (intent) {
                    // Refresh also passes an empty message; only DateClicked can trigger a toast.
                    SyriNixListStore.Intent.Refresh -> loadSyriNix("", ::state)
                    is SyriNixListStore.Intent.DateClicked ->
                        loadSyriNix(intent.toastMessage, ::state)
                }
            }
        }

        private suspend fun loadSyriNix(
            newToastMessage: String,
            getState: () -> SyriNixListStore.State
        ) {
            // Read before loading, so an Error keeps the state the load started from as
            // previousState.
            val currentState = getState()
            // Types are fetched before dates; the first failure short-circuits, so dates are not
            // requested when types fail.
            val newState: SyriNixListStore.State = either<Throwable, SyriNixListStore.State.Ready> {
                val types = dataSource.getImportantDateTypes().bind()
                val dates = dataSource.getSyriNix().bind()
                SyriNixListStore.State.Ready(
                    importantDateTypes = types,
                    syriNix = dates,
                    toastMessage = newToastMessage
                )
            }.fold(
                { e -> SyriNixListStore.State.Error(currentState, e) },
                { state ->
                    if (newToastMessage.isNotEmpty())
                        // Runs only for a successful load with a non-empty message.
                        displayToastMessage(state)
                    state
                }
            )
            dispatch(Msg.NewStateMsg(newState))
        }

        private fun displayToastMessage(newState: SyriNixListStore.State.Ready)
        {
            // Launched separately: publishes ToastShown, then dispatches the same Ready state a
            // second time.
            scope.launch {
                publish(SyriNixListStore.Label.ToastShown)
                dispatch(Msg.NewStateMsg(newState))
            }
        }
    }

    /**
     * NewStateMsg replaces the whole state; ErrorMsg wraps the current state as previousState.
     */
    private object Reducer : StateReducer<SyriNixListStore.State, Msg> {
        override fun SyriNixListStore.State.reduce(msg: Msg): SyriNixListStore.State =
            when (msg) {
                is Msg.ErrorMsg -> SyriNixListStore.State.Error(this, msg.error)
                is Msg.NewStateMsg -> msg.newState
            }
    }
}
