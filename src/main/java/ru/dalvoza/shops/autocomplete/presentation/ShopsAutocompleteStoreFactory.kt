/*
 * Builds the logic behind the shop search store: an executor turns intents and actions into
 * messages and labels, and a reducer folds those messages into state. Every search or shop lookup
 * runs in a coroutine held in one `job` field. Each new request launches its coroutine and then
 * cancels the previous one, so only the latest request can report back. Failures become
 * `ErrorMessage`, which the reducer wraps around the current search state. A retry restores that
 * wrapped state and forwards `NextStepAction`, which searches again only if the restored state was
 * loading.
 */
package ru.dalvoza.shops.autocomplete.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore.SearchResultState
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore.ShopSearchIntent
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore.ShopSearchLabel
import ru.dalvoza.shops.autocomplete.presentation.ShopSearchStore.ShopSearchStoreState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The inner executor reads all three values directly; a null `initialQuery` makes the first search
 * run with an empty string.
 */
internal class ShopsAutocompleteStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val shopsDataSource: ShopsDataSource,
    internal val initialQuery: String?
) {

    interface ExecutorFactory {
        fun create(
            initialQuery: String?
        ): ShopsAutocompleteStoreFactory
    }

    internal sealed interface ExecutorAction {
        data object InitialAction : ExecutorAction {
            override fun toString() = "Initial"
        }

        data object NextStepAction : ExecutorAction {
            override fun toString() = "NextStep"
        }
    }

    /**
     * `StoreStateMessage` replaces the whole state, `SearchStateMessage` replaces only the search
     * part, and `ErrorMessage` leaves wrapping to the reducer.
     */
    internal sealed interface StoreMessage {
        class StoreStateMessage(
            val newState: ShopSearchStoreState
        ) : StoreMessage

        class ErrorMessage(
            val err: Throwable
        ) : StoreMessage

        class SearchStateMessage(
            val newState: SearchResultState
        ) : StoreMessage
    }

    internal inner class ShopsAutocompleteExecutorImpl :
        CoroutineExecutor<ShopSearchIntent,
            ExecutorAction,
            ShopSearchStoreState,
            StoreMessage,
            ShopSearchLabel>() {

        /**
         * Starts as a standalone `SupervisorJob`, so the first `cancel()` has a target and stops
         * no running work.
         */
        private var job: Job = SupervisorJob()

        /** The search steps (initialSearch, queryChangedSearch, refreshSearch, suggestionChosenSearch) report through these. */
        internal fun dispatchMessage(message: StoreMessage) = dispatch(message)

        internal fun publishLabel(label: ShopSearchLabel) = publish(label)

        override fun executeAction(
            action: ExecutorAction,
        ) {
            super.executeAction(action)

            when {
                action is ExecutorAction.InitialAction -> {
                    val newJob = scope.launch {
                        try {
                            // Unlike a query change, the first search sends no loading message
                            // before it starts.
                            val suggestions = shopsDataSource.getSuggestions(initialQuery.orEmpty())
                            dispatch(StoreMessage.SearchStateMessage(SearchResultState.SearchReadyState(suggestions)))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            dispatch(StoreMessage.ErrorMessage(e))
                        }
                    }
                    // The new coroutine is launched before the old one is cancelled. This way a
                    // slower earlier response can no longer overwrite the newer one's result.
                    job.cancel()
                    job = newJob
                }

                action is ExecutorAction.NextStepAction -> {
                    // In this code the action only arrives from `RetryIntent`, after the pre-error
                    // search state has been restored.
                    val searchState = state().searchState
                    when {
                        // Nothing to do in an error or ready state; only a restored loading state
                        // needs its search repeated.
                        searchState is SearchResultState.SearchErrorState -> {}
                        searchState is SearchResultState.SearchLoadingState -> {
                            val newJob = scope.launch {
                                try {
                                    // Reads the query when the coroutine runs, so the search uses
                                    // the text current at that moment.
                                    val suggestions = shopsDataSource.getSuggestions(state().query)
                                    dispatch(
                                        StoreMessage.SearchStateMessage(
                                            SearchResultState.SearchReadyState(suggestions)
                                        )
                                    )
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    dispatch(StoreMessage.ErrorMessage(e))
                                }
                            }
                            job.cancel()
                            job = newJob
                        }
                        searchState is SearchResultState.SearchReadyState -> {}
                    }
                }
            }
        }

        override fun executeIntent(intent: ShopSearchIntent) {
            super.executeIntent(intent)

            // Captured once, so the `copy` below and the retry and selection checks all see the
            // state as it was when the intent arrived.
            val state = state()
            when {
                intent is ShopSearchIntent.QueryChangedIntent -> {
                    // The query text updates at once. The loading state is dispatched from inside
                    // the coroutine, right before the request.
                    dispatch(StoreMessage.StoreStateMessage(state.copy(query = intent.query)))
                    val newJob = scope.launch {
                        dispatch(StoreMessage.SearchStateMessage(SearchResultState.SearchLoadingState))
                        try {
                            val suggestions = shopsDataSource.getSuggestions(intent.query)
                            dispatch(StoreMessage.SearchStateMessage(SearchResultState.SearchReadyState(suggestions)))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            dispatch(StoreMessage.ErrorMessage(e))
                        }
                    }
                    job.cancel()
                    job = newJob
                }

                intent is ShopSearchIntent.RetryIntent -> {
                    // Example: a query search fails while loading, giving `Error(e, Loading)`.
                    // Retry dispatches `Loading` again and the forwarded action re-runs the
                    // search. If the failure happened while ready, `Ready` is restored and nothing
                    // is re-run.
                    if (state.searchState is SearchResultState.SearchErrorState) {
                        dispatch(
                            StoreMessage.SearchStateMessage(
                                state.searchState.previousState
                            )
                        )
                        forward(ExecutorAction.NextStepAction)
                    }
                }

                intent is ShopSearchIntent.SuggestionChosenIntent -> {
                    // Selection only counts while suggestions are shown. If `getShop` fails, the
                    // error wraps `Ready`, so a retry just brings the list back and the user must
                    // pick again.
                    if (state.searchState is SearchResultState.SearchReadyState) {
                        val newJob = scope.launch {
                            try {
                                val result = shopsDataSource.getShop(intent.suggestion)
                                publish(ShopSearchLabel.SuggestionChosenLabel(result))
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                dispatch(StoreMessage.ErrorMessage(e))
                            }
                        }
                        job.cancel()
                        job = newJob
                    }
                }
                intent is ShopSearchIntent.BackIntent -> {
                    // Publishes immediately and leaves any running search or lookup untouched.
                    publish(ShopSearchLabel.ExitLabel)
                }
            }
        }
    }

    internal object ShopsAutocompleteReducer :
        Reducer<ShopSearchStoreState, StoreMessage> {
        /**
         * Example: in `Ready(list)`, an `ErrorMessage(e)` yields `Error(e, Ready(list))`. A second
         * error before any retry yields `Error(e2, Error(e, Ready(list)))`, so each retry unwraps
         * one level.
         */
        override fun ShopSearchStoreState.reduce(msg: StoreMessage): ShopSearchStoreState {
            return when (msg) {
                is StoreMessage.StoreStateMessage -> msg.newState
                is StoreMessage.SearchStateMessage -> copy(
                    searchState = msg.newState
                )
                is StoreMessage.ErrorMessage -> copy(
                    searchState = SearchResultState.SearchErrorState(
                        msg.err,
                        searchState
                    )
                )
            }
        }
    }

}
