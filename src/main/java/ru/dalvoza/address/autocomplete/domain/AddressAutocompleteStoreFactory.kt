/*
 * Builds the autocomplete store on an MVIKotlin StoreFactory, with a coroutine executor that turns
 * intents into messages and a reducer that folds messages into state. Typing updates the query at
 * once, then runs a debounced suggestion search; picking a suggestion loads the full address and
 * publishes it as a label. Both kinds of request share one job, so a new query or selection
 * cancels whichever request is still running. Search failures fall back to an empty list, while
 * selection failures move to an error state that RetryIntent can undo.
 */
package ru.dalvoza.address.autocomplete.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orders.OrderLoader
import ru.dalvoza.domain.Result2
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AddressAutocompleteStoreFactory(
    private val storeFactory: StoreFactory,
    private val addressesDataSource: OrderLoader
) {

    /**
     * Each call builds a new store whose Store members delegate to the one made by storeFactory.
     * It starts with an empty query and an empty ready list, and the bootstrapper sends
     * ResetAction once on start.
     */
    fun create(): AddressAutocompleteStore =
        object : AddressAutocompleteStore,
            Store<
                    AddressAutocompleteStore.StoreIntent,
                    AddressAutocompleteStore.StoreState,
                    AddressAutocompleteStore.StoreLabel
                    > by storeFactory.create<
                    AddressAutocompleteStore.StoreIntent,
                    StoreAction,
                    StoreMessage,
                    AddressAutocompleteStore.StoreState,
                    AddressAutocompleteStore.StoreLabel>(
                name = "AddressAutocompleteStore",
                initialState = AddressAutocompleteStore.StoreState(
                    query = "",
                    searchState = AddressAutocompleteStore.SearchState.ReadySearchState(emptyList())
                ),
                bootstrapper = SimpleBootstrapper(
                    StoreAction.ResetAction
                ),
                executorFactory = ::ExecutorImpl,
                reducer = StateReducer
            ) {}

    fun interface StoreFactoryProvider {
        fun get(): AddressAutocompleteStoreFactory
    }

    sealed interface StoreAction {
        object ResetAction : StoreAction
    }

    sealed interface StoreMessage {
        class StateMessage(val newState: AddressAutocompleteStore.StoreState) : StoreMessage
        class ErrorMessage(val err: Throwable) : StoreMessage
        class SearchStateMessage(val newState: AddressAutocompleteStore.SearchState) : StoreMessage
    }

    /**
     * ErrorMessage nests the current search state inside the error, e.g. Ready([a, b]) plus error
     * e becomes Error(previousState = Ready([a, b]), error = e); StateMessage swaps the whole
     * state and SearchStateMessage swaps only searchState.
     */
    object StateReducer : Reducer<AddressAutocompleteStore.StoreState, StoreMessage> {
        override fun AddressAutocompleteStore.StoreState.reduce(
            msg: StoreMessage
        ): AddressAutocompleteStore.StoreState = when (msg) {
            is StoreMessage.ErrorMessage -> copy(
                searchState = AddressAutocompleteStore.SearchState.ErrorSearchState(
                    previousState = searchState,
                    error = msg.err
                )
            )
            is StoreMessage.StateMessage -> msg.newState
            is StoreMessage.SearchStateMessage -> copy(searchState = msg.newState)
        }
    }

    inner class ExecutorImpl : CoroutineExecutor<
            AddressAutocompleteStore.StoreIntent,
            StoreAction,
            AddressAutocompleteStore.StoreState,
            StoreMessage,
            AddressAutocompleteStore.StoreLabel
            >() {
        // Starts as a fresh placeholder job so the first cancel() has something to act on.
        private var job: Job = Job()

        override fun executeAction(
            action: StoreAction,
        ) {
            super.executeAction(action)
        }

        override fun executeIntent(
            intent: AddressAutocompleteStore.StoreIntent,
        ) {
            super.executeIntent(intent)
            // Snapshot taken before any dispatch; the coroutines below read this copy, not the
            // live state, when restoring.
            val state = state()
            when (intent) {
                // Does nothing unless the store is in the error state; then it restores the state
                // saved before the error and forwards ResetAction.
                AddressAutocompleteStore.StoreIntent.RetryIntent -> {
                    (state.searchState as? AddressAutocompleteStore.SearchState.ErrorSearchState)?.let {
                        dispatch(StoreMessage.SearchStateMessage(it.previousState))
                        forward(StoreAction.ResetAction)
                    }
                }

                is AddressAutocompleteStore.StoreIntent.SelectIntent -> {
                    val newJob =
                        scope.launch {
                            dispatch(StoreMessage.SearchStateMessage(AddressAutocompleteStore.SearchState.LoadingSearchState))
                            val operationResult = addressesDataSource.loadOrder(intent.suggestion.unrestrictedName)
                            when (operationResult) {
                                is Result2.Success -> {
                                    publish(AddressAutocompleteStore.StoreLabel.AddressSelectedLabel(operationResult.value))
                                    // Restores the snapshot from before Loading, so the query and
                                    // the previous list reappear once the address is published.
                                    dispatch(StoreMessage.StateMessage(state))
                                }
                                is Result2.Failure -> {
                                    // Puts back the pre-loading search state first, so that the
                                    // following ErrorMessage saves it as previousState rather than
                                    // Loading.
                                    dispatch(StoreMessage.SearchStateMessage(state.searchState))
                                    dispatch(StoreMessage.ErrorMessage(operationResult.error))
                                }
                            }
                        }
                    // Only the latest request stays active.
                    job.cancel()
                    job = newJob
                }
                is AddressAutocompleteStore.StoreIntent.QueryIntent -> {
                    dispatch(
                        StoreMessage.StateMessage(
                            state.copy(query = intent.query)
                        )
                    )
                    val newJob =
                        scope.launch {
                            dispatch(StoreMessage.SearchStateMessage(AddressAutocompleteStore.SearchState.LoadingSearchState))
                            // Debounce typing before searching.
                            delay(300L)
                            // If another query arrives within 300 ms, cancel() stops this
                            // coroutine during delay, so typing "a" then "ab" quickly runs only
                            // the search for "ab".
                            val operationResult = addressesDataSource.loadOrderItems(intent.query)
                            when (operationResult) {
                                is Result2.Success -> {
                                    dispatch(
                                        StoreMessage.SearchStateMessage(
                                            AddressAutocompleteStore.SearchState.ReadySearchState(operationResult.value)
                                        )
                                    )
                                }
                                is Result2.Failure -> {
                                    // A failed search is shown as an empty ready list, not as an
                                    // error, so RetryIntent has nothing to restore here.
                                    dispatch(
                                        StoreMessage.SearchStateMessage(
                                            AddressAutocompleteStore.SearchState.ReadySearchState(
                                                emptyList()
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    // The job is shared with SelectIntent, so a new keystroke also cancels a
                    // pending address load.
                    job.cancel()
                    job = newJob
                }
            }
        }

    }
}
