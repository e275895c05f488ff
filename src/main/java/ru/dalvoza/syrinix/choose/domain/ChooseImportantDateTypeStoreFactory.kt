/*
 * Wires an MVIKotlin store that fetches important-date types from the repository. Any action runs
 * a load only while the state is Loading, and the result becomes Ready or Error through a Loaded
 * message. Retry in Error restores the earlier state, then forwards Completed to re-enter
 * executeAction. Trace: Loading fails, giving Error(Loading, e). Retry restores Loading, then
 * Completed loads again.
 */
package ru.dalvoza.syrinix.choose.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.functional.Either
import syrinix.ImportantDateRepository
import kotlinx.coroutines.launch

internal class ChooseImportantDateTypeStoreFactory(
    val storeFactory: StoreFactory,
    val dataSource: ImportantDateRepository
) {
    interface Dependencies {

        val storeFactory: ChooseImportantDateTypeStoreFactory
    }

    interface Factory {
        fun create(): ChooseImportantDateTypeStoreFactory
    }

    /**
     * Each call builds a new store whose executor is bound to this factory's repository.
     */
    fun create(): ChooseImportantDateTypeStore = ChooseImportantDateTypeStoreImpl(this)

    internal sealed interface Action {

        object Init : Action

        object Completed : Action
    }

    internal sealed interface Msg {

        class Loaded(val newState: ChooseImportantDateTypeStore.State) : Msg

        class Failed : Msg
    }

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ChooseImportantDateTypeStore.State, Msg> {
        /**
         * Loaded replaces the state wholesale with the one the executor built, with no merging.
         */
        override fun ChooseImportantDateTypeStore.State.reduce(msg: Msg): ChooseImportantDateTypeStore.State = when (msg) {
            is Msg.Failed -> ChooseImportantDateTypeStore.State.Error(this, null!!)
            is Msg.Loaded -> msg.newState
        }
    }

    inner class ExecutorImpl :
        CoroutineExecutor<ChooseImportantDateTypeStore.Intent, Action, ChooseImportantDateTypeStore.State, Msg, ChooseImportantDateTypeStore.Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Read before launching, so the coroutine branches on the state current when the
            // action arrived, whatever the action was.
            val state = state()
            scope.launch {
                when {
                    state is ChooseImportantDateTypeStore.State.Loading -> loadImportantDateTypes(state)
                    state is ChooseImportantDateTypeStore.State.Error -> {}
                    state is ChooseImportantDateTypeStore.State.Ready -> {}
                }
            }
        }

        override fun executeIntent(intent: ChooseImportantDateTypeStore.Intent) {
            super.executeIntent(intent)
            val state = state()
            when {
                intent is ChooseImportantDateTypeStore.Intent.Retry
                        && state is ChooseImportantDateTypeStore.State.Error -> {
                    // This must precede the forward, so the forwarded action sees the restored
                    // state. If that state is Loading, the load runs again.
                    dispatch(Msg.Loaded(state.previousState))
                    forward(Action.Completed)
                }
            }
        }

        /**
         * The given state becomes previousState on failure, so a failed initial load records
         * Loading for Retry to return to.
         */
        private suspend fun loadImportantDateTypes(state: ChooseImportantDateTypeStore.State) {
            val result = dataSource.getImportantDateTypes()
            val newState = when(result) {
                is Either.Right -> ChooseImportantDateTypeStore.State.Ready(
                    importantDateTypes = result.value
                )
                is Either.Left -> ChooseImportantDateTypeStore.State.Error(state, error = result.value)
            }
            dispatch(Msg.Loaded(newState))
        }
    }
}
